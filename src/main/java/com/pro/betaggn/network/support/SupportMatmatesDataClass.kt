/*
 * Wraps an integer status with a list of Data entries.
 */
package com.pro.betaggn.network.support

data class SupportMatmatesDataClass (val status:Int, val data:List<Data>)
