/*
 * Holds six mutable Int counts, one per age-bracket field, with no checks.
 */
package com.pro.betaggn.network.prtywrkr

open class AgeDemographyList(
    var eighteen: Int,
    var twentyfive: Int,
    var thirtyfive: Int,
    var fortyfive: Int,
    var fiftyfive: Int,
    var sixtyfive: Int)
