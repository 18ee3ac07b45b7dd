/*
 * Stores three integer totals beside the Supporters list; the totals are not computed from it.
 */
package com.pro.betaggn.network.privatepage

open class SupportersClass(

    var TotalSupporters: Int,
    var TotalMale: Int,
    var TotalFemale: Int,

    var Supporters:List<SupportersList>
)
