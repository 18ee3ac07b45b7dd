/*
 * Holds supporter, male and female counts plus the supporters' list; nothing checks that the
 * counts agree.
 */
package com.pro.betaggn.network.privatepage

open class SupportersSubsClass (
    var TotalSupporters : Int,
    var TotalMale: Int,
    var TotalFemale: Int,
    var list : List<SupportersList>
)
