/*
 * Groups a total count, age data and category data with VotersList entries.
 */
package com.pro.betaggn.network.prtywrkr

 open class VoterListSubsClass(
    var totalcount: TotalCountList,
    var agelist: AgeDemographyList,
    var cclist: ConstitutionalCategoryList,
    var list: List<VotersList>
)
