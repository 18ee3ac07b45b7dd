/*
 * Holds four mutable Int counts, one per category field, with no checks.
 */
package com.pro.betaggn.network.prtywrkr

open class ConstitutionalCategoryList(
    var GEN: Int,
    var SC: Int,
    var ST: Int,
    var OBC: Int)
