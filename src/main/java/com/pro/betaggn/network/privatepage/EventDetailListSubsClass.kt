/*
 * Wraps a list of event detail records in one object.
 */
package com.pro.betaggn.network.privatepage

class EventDetailListSubsClass(var list: List<EventDetailList>,)
