/*
 * Holds one event's details in mutable properties: the posting user's profile names, the event
 * text, address, contact, dates, times and coordinates, its counters and button fields, and totals
 * each paired with a list of guests, RSVPs, party workers, supporters or leaders.
 */
package com.pro.betaggn.network.privatepage

/**
 * Not a data class, so instances compare by reference; every property is non-null, and likes,
 * views, comments and shares are strings while the totals are Int.
 */
class EventDetailList(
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
    var events_serialno : String,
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
    var event_starttime: String,
    var event_endtime: String,
    var event_location:String,
    var longitude: String,
    var latitude: String,
    var comments:String,
    var shares: String,
    var edit_btn: String,
    var remove_btn:String,
    var event_joins:String,
    var TotalPeopleParticipating:Int,
    var TotalGuest:Int,
    var GuestLists:List<EventGuestList>,
    var TotalRsvp:Int,
    var RsvpLists:List<EventRSVPList>,
    var TotalPartyworkers:Int,
    var Partyworkers:List<EventPartyWorkerList>,
    var TotalSupporters:Int,
    var Supporters:List<EventSupportersList>,
    var TotalLeaders:Int,
    var Leaders:List<EventLeadersList>,
) {

}
