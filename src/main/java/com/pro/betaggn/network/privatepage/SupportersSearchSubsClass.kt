/*
 * Holds the same three totals as SupportersClass, but keeps its entries in a field named list.
 */
package com.pro.betaggn.network.privatepage

open class SupportersSearchSubsClass(

    var TotalSupporters: Int,
    var TotalMale: Int,
    var TotalFemale: Int,
    var list:List<SupportersList>
)
