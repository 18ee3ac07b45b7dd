/*
 * Wraps a reassignable list of ComplaintList records, with no status field.
 */
package com.pro.betaggn.network.complaint

open class ComplaintAllSubsClass(var list:List<ComplaintList>)
