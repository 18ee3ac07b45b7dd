/*
 * Holds one mutable languages string in an open class that subclasses can extend.
 */
package com.pro.betaggn.network.helperapi

open class LanguageList (
    var languages: String,
)
