/*
 * Converts an event-detail reply into EventDetailList values and posts them together on RxBus. The
 * JSON body is turned back into text and parsed by Gson into EventDetailDataClass. For status 200,
 * each data entry is copied field by field, and its guest, RSVP, party worker, leader and
 * supporter sublists are rebuilt into the matching Event*List types. All entries go into one
 * EventDetailListSubsClass event. Other statuses, a body that does not parse, and failed calls
 * post nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventDetailDataClass
import com.pro.betaggn.network.privatepage.EventDetailList
import com.pro.betaggn.network.privatepage.EventDetailListSubsClass
import com.pro.betaggn.network.privatepage.EventGuestList
import com.pro.betaggn.network.privatepage.EventLeadersList
import com.pro.betaggn.network.privatepage.EventPartyWorkerList
import com.pro.betaggn.network.privatepage.EventRSVPList
import com.pro.betaggn.network.privatepage.EventSupportersList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateDetailEventCallback internal constructor()
    : Callback<JsonObject> {
    /**
     * Failed calls post no event on RxBus.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            // A null body becomes the text "null", which Gson turns into null, so the guard below
            // returns before any event is built.
            val responses="${response.body()}"
            Log.d("response : ",responses)
            // A new Gson is built for each reply, and the callback keeps no state between calls.
            val gson= GsonBuilder().create()
            // Parsing the stringified body into EventDetailDataClass; a body that does not map to
            // an object publishes nothing.
            val dataClass: EventDetailDataClass?= gson.fromJson(responses, EventDetailDataClass::class.java)
            if (dataClass == null) return
            // Only status 200 is handled. Every other status, including 101, leaves subscribers
            // without an event.
            when(dataClass.status){
                200->{
                    // This list is shared across all entries, so a reply with two events posts a
                    // single event whose list holds two EventDetailList values, in reply order.
                    val eventItems = arrayListOf<EventDetailList>()
                    for (eDetail in dataClass.data) {
                        // These lists are created per entry so each EventDetailList gets only its
                        // own people. Reusing them across iterations would mix the members of
                        // different events.
                        val guestItems= arrayListOf<EventGuestList>()
                        val rsvpItems= arrayListOf<EventRSVPList>()
                        val supporterItems= arrayListOf<EventSupportersList>()
                        val partyWorkerItems= arrayListOf<EventPartyWorkerList>()
                        val leaderItems= arrayListOf<EventLeadersList>()
                        // Guests carry position_no as their first field, which the other four
                        // people lists do not have.
                        for (guests in eDetail.GuestLists){
                            val guestList=EventGuestList(guests.position_no,guests.name,guests.profile,guests.acname,guests.pcname,guests.statename,guests.prtyname,guests.prtyabbr,guests.countryname,guests.user_unique_id,guests.Status)
                            guestItems.add(guestList)
                        }
                        for (rsvp in eDetail.RsvpLists){
                            val rsvpList=EventRSVPList(rsvp.name,rsvp.profile,rsvp.acname,rsvp.pcname,rsvp.statename,rsvp.prtyname,rsvp.prtyabbr,rsvp.countryname,rsvp.user_unique_id,rsvp.Status)
                            rsvpItems.add(rsvpList)
                        }
                        // Party workers are copied before leaders and supporters. Each list goes
                        // to its own constructor slot below, so this order only decides when each
                        // list is filled.
                        for (worker in eDetail.Partyworkers){
                            val partyList=EventPartyWorkerList(worker.name,worker.profile,worker.acname,worker.pcname,worker.statename,worker.prtyname,worker.prtyabbr,worker.countryname,worker.user_unique_id,worker.Status)
                            partyWorkerItems.add(partyList)
                        }
                        for (leader in eDetail.Leaders){
                            val leaderList=EventLeadersList(leader.name,leader.profile,leader.acname,leader.pcname,leader.statename,leader.prtyname,leader.prtyabbr,leader.countryname,leader.user_unique_id,leader.Status)
                            leaderItems.add(leaderList)
                        }
                        for (supporter in eDetail.Supporters){
                            val supporterList=EventSupportersList(supporter.name,supporter.profile,supporter.acname,supporter.pcname,supporter.statename,supporter.prtyname,supporter.prtyabbr,supporter.countryname,supporter.user_unique_id,supporter.Status)
                            supporterItems.add(supporterList)
                        }
                        // The arguments are positional, so their order must match
                        // EventDetailList's constructor. Each Total* count is the server's value
                        // passed beside its rebuilt list, not the list's size, so the two can
                        // differ.
                        val list = EventDetailList(eDetail.event_username,
                            eDetail.event_userimage,
                            eDetail.event_useracname,
                            eDetail.event_userpcname,
                            eDetail.event_userstatename,
                            eDetail.event_userprtyname,
                            eDetail.event_userprtyabbr,
                            eDetail.event_usercountryname,
                            eDetail.event_tittle,
                            eDetail.event_dscrptn,
                            eDetail.events_id,
                            eDetail.events_serialno,
                            eDetail.event_uploadphotos,
                            eDetail.event_address1,
                            eDetail.event_city,
                            eDetail.event_state,
                            eDetail.event_zipcode,
                            eDetail.event_country,
                            eDetail.event_phoneno,
                            eDetail.event_emailaddress,
                            eDetail.event_startdate,
                            eDetail.event_enddate,
                            eDetail.user_unique_id,
                            eDetail.created_on,
                            eDetail.status,
                            eDetail.count,
                            eDetail.type,
                            eDetail.likes,
                            eDetail.views,
                            eDetail.event_starttime,
                            eDetail.event_endtime,
                            eDetail.event_location,
                            eDetail.longitude,
                            eDetail.latitude,
                            eDetail.comments,
                            eDetail.shares,
                            eDetail.edit_btn,
                            eDetail.remove_btn,
                            eDetail.event_joins,
                            eDetail.TotalPeopleParticipating,
                            eDetail.TotalGuest,
                            guestItems,
                            eDetail.TotalRsvp,
                            rsvpItems,
                            eDetail.TotalPartyworkers,
                            partyWorkerItems,
                            eDetail.TotalSupporters,
                            supporterItems,
                            eDetail.TotalLeaders,
                            leaderItems)
                        eventItems.add(list)
                    }
                    // This is posted once, after the loop. With an empty data array it still posts
                    // an event carrying an empty list.
                    RxBus.publish(EventDetailListSubsClass(eventItems))
                }
            }
        }
    }

}
