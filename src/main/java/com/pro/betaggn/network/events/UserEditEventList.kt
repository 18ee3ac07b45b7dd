/*
 * Holds one event's editable fields as mutable strings: identifiers, title, description, photo,
 * address parts, contact details and start and end dates.
 */
package com.pro.betaggn.network.events

open class UserEditEventList(
    var events_id: String,
    var events_serialno: String,
    var event_title: String,
    var event_discription: String,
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
    var longitude: String,
    var latitude: String
)
