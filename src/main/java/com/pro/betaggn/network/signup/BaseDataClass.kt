/*
 * Carries an integer status code with its accompanying message text.
 */
package com.pro.betaggn.network.signup

data class BaseDataClass(
        val status: Int,
        val status_message: String
)
