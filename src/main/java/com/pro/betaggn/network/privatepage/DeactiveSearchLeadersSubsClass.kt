/*
 * Same two mutable fields as DeactiveLeadersSubsClass: a TotalLeaders count and a LeadersList
 * list.
 */
package com.pro.betaggn.network.privatepage

open class DeactiveSearchLeadersSubsClass (var TotalLeaders: Int,
                                           var list: List<LeadersList>)
