/*
 * Builds one JSON request body for each server action behind the private page (manifestos, events,
 * RSVP and guest lists, followed and following leaders, supporters) and passes it to the shared
 * ApiService. Every method takes the same path. It creates a fresh JsonObject, puts the leader id
 * under txtldrcode, adds its own fields, logs the body, builds the matching ApiService call and
 * enqueues it with a newly constructed callback object. The only state the methods share is the
 * call field, set once when the class is constructed. No method returns a value, so every outcome
 * reaches the rest of the app only through those callbacks.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.JsonObject
import com.pro.betaggn.LeaderData

class PrivatePageApi {

    /**
     * Obtained once, when this object is built, and reused by every request method below. The
     * leader id, by contrast, is read from a new LeaderData instance inside each method rather
     * than cached here.
     */
    val call: ApiService = LeaderData().getCall()

    /**
     * Category and type are forwarded unchanged under manifesto_category and manifesto_type.
     * Nothing is checked here, so an empty string reaches the server as an empty value.
     */
    fun private_all_manifestos(category: String, type:String) {

        // A new body is built for each call, so no fields carry over between requests. addProperty
        // would overwrite a repeated key, but each method here adds every key only once.
        var params: JsonObject = JsonObject()
        // The leader id is the first key in every body this class builds. Each method reads it
        // through a freshly constructed LeaderData.
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("manifesto_category", category)
        params.addProperty("manifesto_type", type)
        // Every field of the body, including free text, is written to the debug log under the tag
        // "json :". This happens before the request is built, so the body is logged even when the
        // request later fails.
        Log.d("json :",""+params.toString())
        val getResp = call.private_manifestos(params)
        // enqueue gets a callback object created just for this request. The method itself returns
        // nothing, so callers must look to that callback for the result.
        getResp.enqueue(AllManifestosCallback())
    }

    // category and assembly are not sent: the category is fixed and the assembly comes from the leader data
    fun private_create_manifestos(title: String, category: String,
                                     desc: String,national: String,state: String,
                                  assembly:String,image_selected:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("manifesto_tittle", title)
        params.addProperty("manifesto_dscrptn", desc)
        params.addProperty("manifesto_category", "Assembly Constituency")
        params.addProperty("manifesto_national", national)
        params.addProperty("manifesto_state", state)
        // The update method sends its assembly argument, but creation always takes the value from
        // getAssembly(). A manifesto can therefore be created with one assembly and later updated
        // with a different one.
        params.addProperty("manifesto_assembly_cons",LeaderData().getAssembly())
        // A new manifesto is always sent with star set to "no". Starring is a separate request
        // made through private_star_manifestos.
        params.addProperty("star","no")
        // Creation sends the image under uploaduserphoto, while private_update_manifestos sends it
        // under manifesto_image. The two methods do not share a key for the image.
        params.addProperty("uploaduserphoto",image_selected)
        Log.d("json :",""+params.toString())
        val getResp = call.private_create_manifesto(params)
        getResp.enqueue(CreateManifestosCallback())
    }

    /**
     * Worked body: private_deactive_manifestos("42") sends {"txtldrcode": <leader id>,
     * "txt_manifestoId": "42"}. The active, edit, star, not-star, view, support and not-support
     * manifesto methods send exactly these two keys. They differ only in the ApiService method and
     * the callback.
     */
    fun private_deactive_manifestos(manifestoid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_deactive_manifesto(params)
        getResp.enqueue(PrivateDeactiveManifestosCallback())
    }

    /**
     * The body is identical to the deactivate request. Whether the manifesto is activated or
     * deactivated depends only on which ApiService method is called.
     */
    fun private_active_manifestos(manifestoid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_active_manifesto(params)
        getResp.enqueue(ActiveManifestosCallback())
    }

    /**
     * Only the id is sent here. The changed manifesto fields are sent by
     * private_update_manifestos.
     */
    fun private_edit_manifestos(manifestoid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_edit_manifesto(params)
        getResp.enqueue(PrivateEditManifestosCallback())
    }

    /**
     * Unlike creation, every argument is forwarded, including category and assembly. No star field
     * is sent, so the star state is left to the star and not-star requests.
     */
    fun private_update_manifestos(manifestoid:String,title:String,category:String,desc:String
                                  ,national:String,state:String,assembly:String
    ,image:String,img_status:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txt_manifestoId", manifestoid)
        params.addProperty("manifesto_tittle", title)
        params.addProperty("manifesto_dscrptn", desc)
        params.addProperty("manifesto_category", category)
        params.addProperty("manifesto_national", national)
        params.addProperty("manifesto_state", state)
        params.addProperty("manifesto_assembly_cons",assembly)
        // img_status is passed through exactly as the caller gives it, alongside the image value
        // on the next line.
        params.addProperty("img_status",img_status)
        params.addProperty("manifesto_image",image)
        Log.d("json :",""+params.toString())
        val getResp = call.private_update_manifesto(params)
        getResp.enqueue(PrivateUpdateManifestosCallback())
    }

    /**
     * This sends the same two-key body as the other single-manifesto requests.
     */
    fun private_star_manifestos(manifestoid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_star_manifesto(params)
        // Unlike most callbacks in this class, the star and not-star callbacks receive manifestoid
        // as a constructor argument. The response handler therefore has the manifesto id without
        // reading it from the reply.
        getResp.enqueue(PrivateStarManifestosCallback(manifestoid))
    }

    fun private_notstar_manifestos(manifestoid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_notstar_manifesto(params)
        getResp.enqueue(PrivatePageApiNotStarManifestosCallback(manifestoid))
    }

    /**
     * The view request needs only the leader id and the manifesto id. Its response is handled by
     * PrivateViewManifestoCallback.
     */
    fun private_view_manifesto(manifestoid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_view_manifesto(params)
        getResp.enqueue(PrivateViewManifestoCallback())
    }

    /**
     * The body is the same as in private_support_manifestos. Only the endpoint decides whether
     * support is added or withdrawn.
     */
    fun private_notsupport_manifestos(manifestoid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_notsupport_manifesto(params)
        getResp.enqueue(PrivatePageApiNotSupportManifestosCallback())
    }

    fun private_support_manifestos(manifestoid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_support_manifesto(params)
        // The support callback is built without the manifesto id, unlike the star callbacks.
        getResp.enqueue(PrivateSupportManifestosCallback())
    }

    /**
     * The body holds only txtldrcode. The other no-argument list requests have the same shape:
     * other, most popular and deactivated events, the RSVP and guest lists, followed, following
     * and deactivated leaders, and supporters.
     */
    fun private_all_events() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_events(params)
        getResp.enqueue(AllEventsCallback())
    }

    /**
     * Event requests carry the id under txteventsId, whereas manifesto requests use
     * txt_manifestoId. The detail request goes to the private_more_events endpoint.
     */
    fun private_detail_event(eventid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId",eventid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_more_events(params)
        getResp.enqueue(PrivateDetailEventCallback())
    }

    /**
     * The body is the same as in private_active_events. Only the endpoint decides the state
     * change.
     */
    fun private_deactive_event(eventid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId",eventid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_deactive_events(params)
        getResp.enqueue(DeactiveEventCallback())
    }

    fun private_active_events(eventid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId",eventid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_active_events(params)
        getResp.enqueue(ActiveEventsCallback())
    }

    /**
     * This sends the same two keys as the deactivate and activate event requests, but to
     * private_remove_event, with its own callback.
     */
    fun private_remove_event(eventid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId",eventid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_remove_event(params)
        getResp.enqueue(PrivateRemoveEventCallback())
    }

    /**
     * Only the id is sent here. The edited event fields travel later through private_update_event.
     */
    fun private_edit_event(eventid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId",eventid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_edit_event(params)
        getResp.enqueue(PrivateEditEventCallback())
    }

    /**
     * There is no id or filter argument. The body is the leader id alone.
     */
    fun private_other_events() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_other_events(params)
        getResp.enqueue(PrivatePageApiOtherEventsCallback())
    }

    /**
     * The body is the leader id alone, sent to the private_mostpopular_event endpoint.
     */
    fun private_mostpopular_events() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_mostpopular_event(params)
        getResp.enqueue(PrivatePageApiMostPopularEventsCallback())
    }

    /**
     * The search text goes under searchkeywords exactly as given, without trimming or an empty
     * check, so an empty query is still sent. The leader, supporter and RSVP/guest search methods
     * below behave the same way.
     */
    fun private_seach_events(search:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("searchkeywords", search)
        Log.d("json :",""+params.toString())
        val getResp = call.private_search_event(params)
        getResp.enqueue(PrivateSearchEventsCallback())
    }

    /**
     * This sends the same event fields as private_create_event, plus txteventsId and img_status.
     * No latitude or longitude is sent; coordinates change only through private_location_event.
     */
    fun private_update_event(eventid: String,title: String,address:String,
                             desc: String,city:String,state:String, zipcode: String,
                             image:String,img_status: String,country: String,
                             number: String,email: String,sdate:String,edate:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId", eventid)
        params.addProperty("event_title", title)
        params.addProperty("event_discription", desc)
        params.addProperty("event_address", address)
        params.addProperty("event_city", city)
        params.addProperty("event_state",state)
        params.addProperty("event_zipcode",zipcode)
        params.addProperty("event_country",country)
        params.addProperty("event_phoneno",number)
        params.addProperty("event_emailaddress",email)
        params.addProperty("event_startdate",sdate)
        params.addProperty("event_enddate",edate)
        // The image uses the same key, uploadeventphoto, as creation does. This differs from the
        // manifesto methods, which change key between create and update.
        params.addProperty("uploadeventphoto",image)
        params.addProperty("img_status",img_status)
        Log.d("json :",""+params.toString())
        val getResp = call.private_update_events(params)
        getResp.enqueue(PrivateUpdateEventCallback())
    }

    /**
     * The body is the leader id alone, sent to private_all_deactive_events.
     */
    fun private_deactivated_events() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_all_deactive_events(params)
        getResp.enqueue(DeactivatedEventsCallback())
    }

    /**
     * Creation is the only event request that sends coordinates under the plain latitude and
     * longitude keys.
     */
    fun private_create_event(title: String,address: String,desc: String, city:String
                             ,state:String,zipcode:String,image:String,country:String,
                             number:String,email:String,startdate:String,
                             enddate:String,latitude:String,longitude:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("event_title", title)
        params.addProperty("event_discription", desc)
        params.addProperty("event_address", address)
        params.addProperty("event_city", city)
        params.addProperty("event_state", state)
        params.addProperty("event_zipcode", zipcode)
        params.addProperty("event_country", country)
        params.addProperty("event_phoneno", number)
        params.addProperty("event_emailaddress", email)
        params.addProperty("event_startdate", startdate)
        params.addProperty("event_enddate", enddate)
        // The arguments arrive as latitude and then longitude, but they are added longitude first.
        // Key order inside a JSON object does not change what is sent.
        params.addProperty("longitude", longitude)
        params.addProperty("latitude", latitude)
        params.addProperty("uploadeventphoto",image)
        Log.d("json :",""+params.toString())
        val getResp = call.private_create_events(params)
        getResp.enqueue(CreateEventCallback())
    }

    /**
     * Joining and leaving an event send the same two keys. Only the endpoint differs.
     */
    fun private_join_event(eventid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId", eventid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_join_event(params)
        getResp.enqueue(PrivatePageApiJoinEventCallback())
    }

    /**
     * This is the counterpart of private_join_event. Its callback receives no id.
     */
    fun private_removejoin_event(eventid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId", eventid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_removejoin_event(params)
        getResp.enqueue(PrivateRemoveJoinEventCallback())
    }

    /**
     * Coordinates go under txtlatitude and txtlongitude, not the keys used at creation. For
     * example, private_location_event("7", "12.9", "77.5") sends txteventsId "7", txtlatitude
     * "12.9" and txtlongitude "77.5". Swapping the last two arguments would silently swap the
     * stored coordinates.
     */
    fun private_location_event(eventid:String,latitude:String,longitude:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId", eventid)
        params.addProperty("txtlongitude", longitude)
        params.addProperty("txtlatitude", latitude)
        Log.d("json :",""+params.toString())
        val getResp = call.private_location_event(params)
        getResp.enqueue(PrivatePageApiLocationEventCallback())
    }

    /**
     * This is the only RSVP list request scoped to one event, through txteventsId. The leader,
     * supporter and pw lists below send only the leader id.
     */
    fun private_rsvp_list(eventid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId", eventid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_rsvp_list(params)
        getResp.enqueue(PrivateRsvpListCallback())
    }

    /**
     * The body is the leader id alone. The leaders, supporters and pw RSVP lists differ only in
     * endpoint and callback.
     */
    fun private_rsvp_leaders_list() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_rsvp_leaders(params)
        getResp.enqueue(PrivateRsvpLeadersListCallback())
    }

    fun private_rsvp_supporters_list() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_rsvp_supporters(params)
        getResp.enqueue(PrivateRsvpSupportersListCallback())
    }

    /**
     * The body is the same as for the leaders and supporters RSVP lists, sent to private_rsvp_pw.
     */
    fun private_rsvp_pw_list() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_rsvp_pw(params)
        getResp.enqueue(PrivateRsvpPwListCallback())
    }

    /**
     * The key is passed unchanged under searchkeywords. The supporter and pw search variants below
     * differ only in endpoint and callback.
     */
    fun private_rsvp_search_leaders_list(key:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("searchkeywords", key)
        Log.d("json :",""+params.toString())
        val getResp = call.private_rsvp_search_leaders(params)
        getResp.enqueue(PrivateRsvpSearchLeadersListCallback())
    }

    fun private_rsvp_search_supporters_list(key:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("searchkeywords", key)
        Log.d("json :",""+params.toString())
        val getResp = call.private_rsvp_search_supporters(params)
        getResp.enqueue(PrivateRsvpSearchSupportersListCallback())
    }

    fun private_rsvp_search_pw_list(key:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("searchkeywords", key)
        Log.d("json :",""+params.toString())
        val getResp = call.private_rsvp_search_pw(params)
        getResp.enqueue(PrivateRsvpSearchPwListCallback())
    }

    /**
     * txtusersecurecode identifies the user being added, and status is forwarded as given. The
     * same usercode is handed to AddRsvpEventCallback, so its handler knows which user the reply
     * concerns.
     */
    fun private_add_rsvp_event(eventid:String,usercode:String,status:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId", eventid)
        params.addProperty("txtusersecurecode", usercode)
        params.addProperty("status", status)
        Log.d("json :",""+params.toString())
        val getResp = call.private_add_rsvp(params)
        getResp.enqueue(AddRsvpEventCallback(usercode))
    }

    /**
     * Removal sends no status. Like the add request, it gives usercode to its callback.
     */
    fun private_remove_rsvp_event(eventid:String,usercode:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId", eventid)
        params.addProperty("txtusersecurecode", usercode)
        Log.d("json :",""+params.toString())
        val getResp = call.private_remove_rsvp(params)
        getResp.enqueue(PrivateRemoveRsvpEventCallback(usercode))
    }

    /**
     * This is the guest-list counterpart of private_rsvp_leaders_list. The body is again the
     * leader id alone.
     */
    fun private_guest_leaders_list() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_guest_leaders(params)
        getResp.enqueue(PrivatePageApiGuestLeadersListCallback())
    }

    fun private_guest_supporters_list() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_guest_supporters(params)
        getResp.enqueue(PrivatePageApiGuestSupportersListCallback())
    }

    fun private_guest_pw_list() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_guest_pw(params)
        getResp.enqueue(PrivatePageApiGuestPwListCallback())
    }

    /**
     * This is the guest-list counterpart of the RSVP leader search. It sends the same two keys to
     * a different endpoint.
     */
    fun private_guest_search_leaders_list(key:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("searchkeywords", key)
        Log.d("json :",""+params.toString())
        val getResp = call.private_guest_search_leaders(params)
        getResp.enqueue(PrivatePageApiGuestSearchLeadersListCallback())
    }

    fun private_guest_search_supporters_list(key:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("searchkeywords", key)
        Log.d("json :",""+params.toString())
        val getResp = call.private_guest_search_supporters(params)
        getResp.enqueue(PrivatePageApiGuestSearchSupportersListCallback())
    }

    fun private_guest_search_pw_list(key:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("searchkeywords", key)
        Log.d("json :",""+params.toString())
        val getResp = call.private_guest_search_pw(params)
        getResp.enqueue(PrivatePageApiGuestSearchPwListCallback())
    }

    /**
     * The body has the same shape as private_add_rsvp_event, but it goes to private_add_guest, and
     * AddGuestEventCallback receives the usercode.
     */
    fun private_add_guest_event(eventid:String,usercode:String,status:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId", eventid)
        params.addProperty("txtusersecurecode", usercode)
        params.addProperty("status", status)
        Log.d("json :",""+params.toString())
        val getResp = call.private_add_guest(params)
        getResp.enqueue(AddGuestEventCallback(usercode))
    }

    /**
     * Like the RSVP removal, this sends no status, and the callback is given usercode.
     */
    fun private_remove_guest_event(eventid:String,usercode:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId", eventid)
        params.addProperty("txtusersecurecode", usercode)
        Log.d("json :",""+params.toString())
        val getResp = call.private_remove_guest(params)
        getResp.enqueue(PrivateRemoveGuestEventCallback(usercode))
    }

    /**
     * This is the only guest request that sends txtuserpostion, next to status. The position is a
     * String, so the caller must convert any numeric position before calling.
     */
    fun private_update_guest_event(eventid:String,usercode:String,position:String,status:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId", eventid)
        params.addProperty("txtusersecurecode", usercode)
        params.addProperty("txtuserpostion", position)
        params.addProperty("status", status)
        Log.d("json :",""+params.toString())
        val getResp = call.private_update_guest(params)
        getResp.enqueue(PrivateUpdateGuestEventCallback(usercode))
    }

    /**
     * This lists the guests of a single event through txteventsId. The no-argument guest lists
     * above are not tied to an event.
     */
    fun private_guest_list(eventid:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txteventsId", eventid)
        Log.d("json :",""+params.toString())
        val getResp = call.private_guest_list(params)
        getResp.enqueue(PrivatePageApiGuestListCallback())
    }

    /**
     * The body is the leader id alone. The search variant adds searchkeywords.
     */
    fun private_followed_leaders() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_followed_leader(params)
        getResp.enqueue(PrivateFollowedLeadersCallback())
    }

    fun private_followed_search_leaders(search:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("searchkeywords", search)
        Log.d("json :",""+params.toString())
        val getResp = call.private_search_followed_leader(params)
        getResp.enqueue(PrivateFollowedSearchLeadersCallback())
    }

    /**
     * usercode names the other leader and is also passed to DeactivateFollowedLeaderCallback, like
     * the other leader-changing requests here.
     */
    fun private_deactivate_followed_leader(usercode:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txtusersecurecode", usercode)
        Log.d("json :",""+params.toString())
        val getResp = call.private_deactivate_followed_leader(params)
        getResp.enqueue(DeactivateFollowedLeaderCallback(usercode))
    }

    /**
     * type is forwarded unchanged. This is the only leader request that sends it.
     */
    fun private_activate_leader(usercode:String,type:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txtusersecurecode", usercode)
        params.addProperty("type", type)
        Log.d("json :",""+params.toString())
        val getResp = call.private_activate_leader(params)
        getResp.enqueue(ActivateLeaderCallback(usercode))
    }

    /**
     * The body is the leader id alone, sent to private_find_followed_leader.
     */
    fun private_find_followed_leaders() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_find_followed_leader(params)
        getResp.enqueue(PrivateFindFollowedLeadersCallback())
    }

    /**
     * The search text goes under searchkeywords, sent to the private_search_find_leader endpoint.
     */
    fun private_search_find_followed_leader(search:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("searchkeywords", search)
        Log.d("json :",""+params.toString())
        val getResp = call.private_search_find_leader(params)
        getResp.enqueue(PrivateSearchFindFollowedLeaderCallback())
    }

    /**
     * Only the other leader's code is sent with the leader id. AddLeaderCallback also receives it.
     */
    fun private_add_leader(usercode:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txtusersecurecode", usercode)
        Log.d("json :",""+params.toString())
        val getResp = call.private_add_followed_leader(params)
        getResp.enqueue(AddLeaderCallback(usercode))
    }

    /**
     * This mirrors private_followed_leaders but targets the following list, through
     * private_following_leader.
     */
    fun private_following_leaders() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_following_leader(params)
        getResp.enqueue(PrivateFollowingLeadersCallback())
    }

    fun private_following_search_leaders(search:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("searchkeywords", search)
        Log.d("json :",""+params.toString())
        val getResp = call.private_search_following_leader(params)
        getResp.enqueue(PrivatePageApiFollowingSearchLeadersCallback())
    }

    /**
     * The usercode goes both into the body and to DeactivateFollowingLeaderCallback.
     */
    fun private_deactivate_following_leader(usercode:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("txtusersecurecode", usercode)
        Log.d("json :",""+params.toString())
        val getResp = call.private_deactivate_following_leader(params)
        getResp.enqueue(DeactivateFollowingLeaderCallback(usercode))
    }

    /**
     * The body is the leader id alone. The search variant below adds searchkeywords.
     */
    fun private_deactive_leaders() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_deactive_leader(params)
        getResp.enqueue(PrivateDeactiveLeadersCallback())
    }

    fun private_deactive_search_leaders(search:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("searchkeywords", search)
        Log.d("json :",""+params.toString())
        val getResp = call.private_search_deactive_leader(params)
        getResp.enqueue(PrivateDeactiveSearchLeadersCallback())
    }

    /**
     * The body is the leader id alone, sent to private_all_supporters.
     */
    fun private_all_supporters() {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :",""+params.toString())
        val getResp = call.private_all_supporters(params)
        getResp.enqueue(AllSupportersCallback())
    }

    /**
     * The search text is sent unchanged under searchkeywords. Its results are handled by
     * PrivateSearchSupportersCallback.
     */
    fun private_search_supporters(search:String) {

        var params: JsonObject = JsonObject()
        params.addProperty("txtldrcode", LeaderData().leader_unique_id)
        params.addProperty("searchkeywords", search)
        Log.d("json :",""+params.toString())
        val getResp = call.private_search_supporters(params)
        getResp.enqueue(PrivateSearchSupportersCallback())
    }
}
