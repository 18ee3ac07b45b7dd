/*
 * Bundles four read-only lists of totals, demography, categories and voters.
 */
package com.pro.betaggn.network.prtywrkr

data class VoterData(
    val TotalCount:List<TotalCountList>,
    val AgeDemography:List<AgeDemographyList>,
    val ConstitutionalCategory:List<ConstitutionalCategoryList>,
    val Voters:List<VotersList>
)
