/*
 * Same shape as ComplaintAllSubsClass: one reassignable ComplaintList list.
 */
package com.pro.betaggn.network.complaint

open class ComplaintSubsClass(var list:List<ComplaintList>)
