/*
 * Holds one event as thirty-three non-null, mutable String properties, all passed to the
 * constructor because none has a default: the posting user's details, the event's text and photos,
 * venue and contact data, schedule, and counters.
 */
package com.pro.betaggn.network.privatepage

/**
 * Counts such as likes, views and count, and all dates and times, are Strings as well, so callers
 * must parse them before doing arithmetic or ordering.
 */
open class EventList(
        var event_username: String,
        var event_userimage: String,
        var event_useracname: String,
        var event_userpcname: String,
        var event_userstatename: String,
        var event_userprtyname: String,
        var event_userprtyabbr: String,
        var event_usercountryname: String,
        var event_tittle: String,
        var event_dscrptn: String,
        var events_id: String,
        var events_serialno: String,
        var event_uploadphotos: String,
        var event_address1: String,
        var event_city: String,
        var event_state: String,
        var event_zipcode: String,
        var event_country: String,
        var event_phoneno: String,
        var event_emailaddress: String,
        var event_startdate: String,
        var event_enddate: String,
        var user_unique_id: String,
        var created_on: String,
        var status: String,
        var count: String,
        var type: String,
        var likes: String,
        var views: String,
        var comments: String,
        var shares: String,
        var event_starttime: String,
        var event_endtime: String

)
