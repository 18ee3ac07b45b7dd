/*
 * Builds the full detail of an event, including its five attendee groups, and announces it on
 * RxBus. onResponse logs the raw reply, re-parses it with Gson into UserEventDetailDataClass and,
 * only when status is 200, walks each event in data. For each one it fills fresh guest, RSVP,
 * party worker, leader and supporter lists, then wraps them with the event's own fields in a
 * UserEventDetailList. The finished list is published once in a UserEventDetailListSubsClass. Any
 * other status, a null parse and onFailure all publish nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventDetailDataClass
import com.pro.betaggn.network.events.UserEventDetailList
import com.pro.betaggn.network.events.UserEventDetailListSubsClass
import com.pro.betaggn.network.events.UserEventGuestList
import com.pro.betaggn.network.events.UserEventLeadersList
import com.pro.betaggn.network.events.UserEventPartyWorkerList
import com.pro.betaggn.network.events.UserEventRSVPList
import com.pro.betaggn.network.events.UserEventSupportersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserDetailEventCallback internal constructor()
    : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        // A null response skips everything, including the log line.
        if (response != null) {
            val responseBody = response.body().toString()
            Log.d("response : ", responseBody)
            // A new Gson instance is created locally for each response, so nothing from it is
            // shared between callbacks.
            val gson = GsonBuilder().create()

            // Converting the JsonObject to text and back binds it to the typed detail class; if
            // Gson yields null, the method returns.
            val eventData = gson.fromJson(responseBody, UserEventDetailDataClass::class.java) ?: return
            if (eventData.status == 200) {

                // Collects one UserEventDetailList per entry in data, in the order the server sent
                // them.
                val eventDetailList = ArrayList<UserEventDetailList>()

                for (event in eventData.data) {

                    // The five group lists are created inside the loop so each event gets its own;
                    // if they were moved out of the loop, every event would share them and
                    // accumulate the attendees of the events before it.
                    val guestList = ArrayList<UserEventGuestList>()
                    val rsvpList = ArrayList<UserEventRSVPList>()
                    val partyLeadersList = ArrayList<UserEventLeadersList>()
                    val partySupportersList = ArrayList<UserEventSupportersList>()
                    val partyWorkersList = ArrayList<UserEventPartyWorkerList>()

                    // Guests are the only group that carries position_no, which is passed first to
                    // UserEventGuestList.
                    for (guest in event.GuestLists) {
                        guestList.add(UserEventGuestList(
                            guest.position_no,
                            guest.name,
                            guest.profile,
                            guest.acname,
                            guest.pcname,
                            guest.statename,
                            guest.prtyname,
                            guest.prtyabbr,
                            guest.countryname,
                            guest.user_unique_id,
                            guest.Status
                        ))
                    }

                    // RSVP entries copy the same ten fields as the other attendee groups, without
                    // position_no.
                    for (rsvp in event.RsvpLists) {
                        rsvpList.add(UserEventRSVPList(
                            rsvp.name,
                            rsvp.profile,
                            rsvp.acname,
                            rsvp.pcname,
                            rsvp.statename,
                            rsvp.prtyname,
                            rsvp.prtyabbr,
                            rsvp.countryname,
                            rsvp.user_unique_id,
                            rsvp.Status
                        ))
                    }

                    // Party workers are built before leaders and supporters here, but what matters
                    // is their argument position in the UserEventDetailList call below, not the
                    // loop order.
                    for (party in event.Partyworkers) {
                        partyWorkersList.add(UserEventPartyWorkerList(
                                party.name,
                                party.profile,
                                party.acname,
                                party.pcname,
                                party.statename,
                                party.prtyname,
                                party.prtyabbr,
                                party.countryname,
                                party.user_unique_id,
                                party.Status
                        ))
                    }

                    // Leaders and supporters map the same ten fields into distinct list types,
                    // UserEventLeadersList and UserEventSupportersList.
                    for (leader in event.Leaders) {
                        partyLeadersList.add(UserEventLeadersList(
                                leader.name,
                                leader.profile,
                                leader.acname,
                                leader.pcname,
                                leader.statename,
                                leader.prtyname,
                                leader.prtyabbr,
                                leader.countryname,
                                leader.user_unique_id,
                                leader.Status
                        ))
                    }

                    for (supporter in event.Supporters) {
                        partySupportersList.add(UserEventSupportersList(
                                supporter.name,
                                supporter.profile,
                                supporter.acname,
                                supporter.pcname,
                                supporter.statename,
                                supporter.prtyname,
                                supporter.prtyabbr,
                                supporter.countryname,
                                supporter.user_unique_id,
                                supporter.Status
                        ))
                    }

                    // Arguments are positional, and each Total count precedes its matching list,
                    // for example TotalGuest then guestList, with supporters before leaders at the
                    // end, so the order must follow the UserEventDetailList constructor exactly.
                    // The Total values are passed as the server sent them rather than computed
                    // from the list sizes.
                    eventDetailList.add(UserEventDetailList(event.event_username,
                        event.event_userimage,
                        event.event_useracname,
                        event.event_userpcname,
                        event.event_userstatename,
                        event.event_userprtyname,
                        event.event_userprtyabbr,
                        event.event_usercountryname,
                        event.event_tittle,
                        event.event_dscrptn,
                        event.events_id,
                        event.events_serialno,
                        event.event_uploadphotos,
                        event.event_address1,
                        event.event_city,
                        event.event_state,
                        event.event_zipcode,
                        event.event_country,
                        event.event_phoneno,
                        event.event_emailaddress,
                        event.event_startdate,
                        event.event_enddate,
                        event.user_unique_id,
                        event.created_on,
                        event.status,
                        event.count,
                        event.type,
                        event.likes,
                        event.views,
                        event.event_starttime,
                        event.event_endtime,
                        event.event_location,
                        event.longitude,
                        event.latitude,
                        event.comments,
                        event.shares,
                        event.edit_btn,
                        event.remove_btn,
                        event.event_joins,
                        event.TotalPeopleParticipating,
                        event.TotalGuest,
                        guestList,
                        event.TotalRsvp,
                        rsvpList,
                        event.TotalPartyworkers,
                        partyWorkersList,
                        event.TotalSupporters,
                        partySupportersList,
                        event.TotalLeaders,
                        partyLeadersList))
                }

                // Published once, after all events are converted; for status 200 with an empty
                // data array, subscribers receive an empty list.
                RxBus.publish(UserEventDetailListSubsClass(eventDetailList))

            }
        }
    }
}
