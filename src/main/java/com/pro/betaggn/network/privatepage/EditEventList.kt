/*
 * Holds one event's identifiers, text, photo field, address, contact details and date range, all
 * as mutable strings.
 */
package com.pro.betaggn.network.privatepage

open class EditEventList(
    var events_id: String, var events_serialno: String,
    var event_title: String, var event_discription: String,
    var event_uploadphotos: String, var event_address1: String,
    var event_city: String, var event_state: String, var event_zipcode: String,
    var event_country: String, var event_phoneno: String, var event_emailaddress: String,
    var event_startdate: String,var event_enddate: String, var longitude: String,
    var latitude: String)
{
}
