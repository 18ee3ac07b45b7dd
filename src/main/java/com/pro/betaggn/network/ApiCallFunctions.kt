/*
 * Builds a JSON request body for each server endpoint and sends it through one shared call object,
 * one method per endpoint. Every method follows the same path: create a fresh Gson JsonObject,
 * fill it from its arguments and often from values read off LeaderData(), write it to the debug
 * log under the tag "json :", ask call for a request, and enqueue that request with a callback
 * made for that endpoint. No method returns a value or reads the response; the callback objects
 * handle the outcome, and a few of them are given a code when they are created. The only state the
 * class keeps is call, read once per instance, and the class itself imposes no order on its
 * methods.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.JsonObject
import com.pro.betaggn.LeaderData

/**
 * An instance carries only call, and each method builds its body from nothing, so two requests
 * made through the same instance share that object and nothing else.
 */
class ApiCallFunctions {
    /**
     * Read once, when the instance is created, from a LeaderData() made just for this; every
     * method below sends through this same object, so whatever call is at construction time serves
     * all endpoints of the instance.
     */
    val call = LeaderData().call

    /**
     * Sends the entered username under the mobile-number key, together with four leader values
     * read from LeaderData; each LeaderData() expression is evaluated anew, so every field takes
     * whatever that fresh read yields. For example, username "u1" gives a body that starts
     * {"txtmobileno":"u1","txtappleadercode":... with the leader fields following in the order
     * they were added.
     */
    fun login_api_call(username: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtmobileno", username)
        jsonObject.addProperty("txtappleadercode", LeaderData().leader_unique_id)
        jsonObject.addProperty("txtappleadername", LeaderData().leader_only_name)
        jsonObject.addProperty("txtappleader_prtyname", LeaderData().leader_partyname)
        jsonObject.addProperty("txtappleader_prtysecurecode", LeaderData().leader_party_sc)
        // The body is logged before the request is even created, so the log shows it even when the
        // call later fails; this log-then-send order repeats in every method of the class.
        Log.d("json :", jsonObject.toString())
        val callresult = call.login_check(jsonObject)
        // enqueue takes the request together with its callback, and this method then ends; it
        // never sees the answer, so any reaction to success or failure of login belongs in
        // LoginApiCallCallback.
        callresult.enqueue(LoginApiCallCallback())
    }

    /**
     * Sends the eight sign-up values as strings, each under its own txt key. The mobile number
     * goes under txtfirstmobileno, not the txtmobileno key that login uses, and the email goes
     * under txtemailid, not the txtemailaddress that pe_api_call uses. No LeaderData value is
     * added here.
     */
    fun signup_api_call(
        firstname: String,
        middlename: String,
        lastname: String,
        email: String,
        mobileno: String,
        lang: String,
        gender: String,
        password: String
    ) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtfirstname", firstname)
        jsonObject.addProperty("txtmiddlename", middlename)
        jsonObject.addProperty("txtlastname", lastname)
        jsonObject.addProperty("txtemailid", email)
        jsonObject.addProperty("txtfirstmobileno", mobileno)
        jsonObject.addProperty("txtlanguage", lang)
        jsonObject.addProperty("txtgender", gender)
        jsonObject.addProperty("txtpassword", password)
        // The password is kept out of the log
        val logObject = jsonObject.deepCopy()
        logObject.remove("txtpassword")
        Log.d("json :", logObject.toString())
        // The full body, password included, is what signup receives; only the copy went to the
        // log.
        val callresult = call.signup(jsonObject)
        callresult.enqueue(SignupApiCallCallback())
    }

    /**
     * Sends the current leader's code and startindex. startindex goes in through the Number
     * overload of addProperty, so 20 is sent as "startindex":20, a JSON number, and not as the
     * string "20"; every other field in this class is a string.
     */
    fun timeline_api(startindex: Int) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        jsonObject.addProperty("startindex", startindex)
        Log.d("json :", jsonObject.toString())
        val callresult = call.timeline(jsonObject)
        callresult.enqueue(TimelineCallback())
    }

    /**
     * The body holds a single field, the caller's code under txtusersecurecode; unlike login, no
     * leader value is added.
     */
    fun pi_api_call(txtusercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", txtusercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.pi_api(jsonObject)
        callresult.enqueue(PiApiCallCallback())
    }

    /**
     * Sends eighteen strings, all from the caller and none from LeaderData. The date of birth
     * travels as three separate fields, exactly as passed, so a day of "5" reaches the server as
     * "5", unpadded. Because every parameter is a String, passing two of them in the wrong order
     * still compiles and only shows up in the data.
     */
    fun pe_api_call(
        txtusercode: String, fname: String, mname: String, lname: String, gender: String, mobile: String, email: String,
        day: String, month: String, year: String, prof: String, qual: String, country: String,
        state: String, city: String, address: String, pin: String, lang: String
    ) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", txtusercode)
        jsonObject.addProperty("txtfirstname", fname)
        jsonObject.addProperty("txtmiddlename", mname)
        jsonObject.addProperty("txtlastname", lname)
        jsonObject.addProperty("txtgender", gender)
        jsonObject.addProperty("txtmobileno", mobile)
        jsonObject.addProperty("txtemailaddress", email)
        jsonObject.addProperty("txtdob_date", day)
        jsonObject.addProperty("txtdob_month", month)
        jsonObject.addProperty("txtdob_year", year)
        jsonObject.addProperty("txtprofession", prof)
        jsonObject.addProperty("txtqualification", qual)
        jsonObject.addProperty("txtcountry", country)
        jsonObject.addProperty("txtstate", state)
        jsonObject.addProperty("txtcity", city)
        jsonObject.addProperty("txtaddress", address)
        jsonObject.addProperty("txtpin_code", pin)
        jsonObject.addProperty("txtlanguage", lang)

        Log.d("json :", jsonObject.toString())
        val callresult = call.pe_api(jsonObject)
        callresult.enqueue(PeApiCallCallback())
    }

    /**
     * Sends the user code with statecode, pccode, accode and voterid under their own txt keys, all
     * as the caller gives them; nothing here checks, trims or validates the values.
     */
    fun ee_api_call(txtusercode: String, statecode: String, pccode: String, accode: String, voterid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", txtusercode)
        jsonObject.addProperty("txtstatecode", statecode)
        jsonObject.addProperty("txtpccode", pccode)
        jsonObject.addProperty("txtaccode", accode)
        jsonObject.addProperty("txtvoterid", voterid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.ee_api(jsonObject)
        callresult.enqueue(EeApiCallback())
    }

    /**
     * This method and the four after it send the same one-field body, the leader code under
     * txtldrcode. They differ only in the call method they use and in the callback that receives
     * the answer.
     */
    fun homepage_followed_api_call() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.homepage_followed_api(jsonObject)
        callresult.enqueue(HomepageFollowedApiCallback())
    }

    /**
     * Same body as homepage_followed_api_call; only the endpoint and HomepageFollowingApiCallback
     * differ.
     */
    fun homepage_following_api_call() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.homepage_following_api(jsonObject)
        callresult.enqueue(HomepageFollowingApiCallback())
    }

    /**
     * Same leader-code body again; the answer goes to HomepageSupportersApiCallback.
     */
    fun homepage_supporters_api_call() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.homepage_supporters_api(jsonObject)
        callresult.enqueue(HomepageSupportersApiCallback())
    }

    /**
     * Same leader-code body; the photos endpoint and its own callback are the only differences.
     */
    fun homepage_photos_api_call() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.homepage_photos_api(jsonObject)
        callresult.enqueue(HomepagePhotosApiCallback())
    }

    /**
     * Last of the five leader-code homepage requests; the videos endpoint and its callback differ
     * from the others.
     */
    fun homepage_videos_api_call() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.homepage_videos_api(jsonObject)
        callresult.enqueue(HomepageVideosApiCallback())
    }

    /**
     * Combines the user's code and polling booth number with five leader values read from
     * LeaderData. The leader's unique id goes under txtldrsecurecode here, whereas other methods
     * send the same value as txtldrcode or txtappleadercode, so the key depends on the endpoint
     * and not on the value.
     */
    fun join_as_party_worker(usercode: String, polling_no: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", usercode)
        jsonObject.addProperty("txtldrsecurecode", LeaderData().leader_unique_id)
        jsonObject.addProperty("txtldrname", LeaderData().leader_only_name)
        jsonObject.addProperty("txtldrstateabbr", LeaderData().leader_state_abbr)
        jsonObject.addProperty("txtldrstatecode", LeaderData().leader_state_code)
        jsonObject.addProperty("txtldraccode", LeaderData().leader_ac_code)
        // polling_no is sent as a string under txt_polling_booth, exactly as given; any number
        // format is left to the caller.
        jsonObject.addProperty("txt_polling_booth", polling_no)
        Log.d("json :", jsonObject.toString())
        val callresult = call.join_pw(jsonObject)
        callresult.enqueue(JoinAsPartyWorkerApiCallback())
    }

    /**
     * Sends the user code and the chosen party's code under txt_prtysecurecode; no LeaderData
     * value is involved, so the party comes only from the caller.
     */
    fun update_political_party(usercode: String, partycode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", usercode)
        jsonObject.addProperty("txt_prtysecurecode", partycode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.update_party(jsonObject)
        callresult.enqueue(UpdatePoliticalPartyCallback())
    }

    /**
     * Posts the thought text, tagged with the user's code and the current leader's code. The text
     * is sent unchanged: an empty thought is sent as "txtthoughts":"", not left out of the body.
     */
    fun timeline_header_api(usercode: String, thought: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", usercode)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        jsonObject.addProperty("txtthoughts", thought)
        Log.d("json :", jsonObject.toString())
        val callresult = call.timeline_data(jsonObject)
        callresult.enqueue(TimelineHeaderCallback())
    }

    /**
     * Pairs the current leader's code with the user's code; nothing else is sent.
     */
    fun support_leader_api(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        jsonObject.addProperty("txtusercode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.support_leader(jsonObject)
        callresult.enqueue(SupportLeaderCallback())
    }

    /**
     * Links a candidate, given by name, secure code, profile, party, party abbreviation and party
     * secure code, to the current leader's name, unique id and profile on behalf of userid. Keys
     * here use the candi_ and supports_leader_ prefixes instead of txt.
     */
    fun support_insert_leader_api(
        name: String,
        sc: String,
        profile: String,
        party: String,
        party_abbr: String,
        psc: String,
        userid: String
    ) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("candi_name", name)
        jsonObject.addProperty("candi_secure_code", sc)
        jsonObject.addProperty("candi_profile", profile)
        jsonObject.addProperty("candi_party", party)
        jsonObject.addProperty("candi_party_abbr", party_abbr)
        jsonObject.addProperty("candi_party_secure_code", psc)
        jsonObject.addProperty("supports_leader_name", LeaderData().leader_only_name)
        jsonObject.addProperty("supports_leader_secure_code", LeaderData().leader_unique_id)
        jsonObject.addProperty("supports_leader_profile", LeaderData().leader_profile)
        jsonObject.addProperty("user_unique_id", userid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.insert_support(jsonObject)
        // The candidate's secure code is handed to the callback when it is created, so the
        // callback has it when the answer arrives without reading the request body.
        callresult.enqueue(SupportInsertLeaderCallback(sc))
    }

    /**
     * A shorter version of the insert: only the candidate's secure code, the current leader's
     * unique id and the user id; sc is again handed to the callback.
     */
    fun support_update_leader_api(sc: String, userid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("candi_secure_code", sc)
        jsonObject.addProperty("supports_leader_secure_code", LeaderData().leader_unique_id)
        jsonObject.addProperty("user_unique_id", userid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.update_support(jsonObject)
        callresult.enqueue(SupportUpdateLeaderCallback(sc))
    }

    /**
     * Sends the search text under search_candidate along with the user and leader codes; an empty
     * search string is sent as-is, with no check here.
     */
    fun support_search_api(search: String, userid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("search_candidate", search)
        jsonObject.addProperty("txtusercode", userid)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.search_support(jsonObject)
        callresult.enqueue(SupportSearchCallback())
    }

    /**
     * Asks about one candidate: candicode under txtcandicode, plus the user and leader codes.
     */
    fun support_single_api(candicode: String, userid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtcandicode", candicode)
        jsonObject.addProperty("txtusercode", userid)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.single_support(jsonObject)
        callresult.enqueue(SupportSingleCallback())
    }

    /**
     * This and the next five methods send an identical two-field body, the user code and the
     * current leader's code, and differ only in the call method and callback. The blocked variant
     * calls all_blocked_matmates.
     */
    fun support_matmates_api(userid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", userid)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.support_matmates(jsonObject)
        callresult.enqueue(SupportMatmatesCallback())
    }

    /**
     * Same user-plus-leader body; answered through AllMatmatesCallback.
     */
    fun all_matmates_api(userid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", userid)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.all_matmates(jsonObject)
        callresult.enqueue(AllMatmatesCallback())
    }

    /**
     * Same body; the suggest endpoint and its callback.
     */
    fun suggest_matmates_api(userid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", userid)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.suggest_matmates(jsonObject)
        callresult.enqueue(SuggestMatmatesCallback())
    }

    /**
     * Same body; the pending endpoint and its callback.
     */
    fun pending_matmates_api(userid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", userid)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.pending_matmates(jsonObject)
        callresult.enqueue(PendingMatmatesCallback())
    }

    /**
     * Same body; the sent endpoint and its callback.
     */
    fun sent_matmates_api(userid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", userid)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.sent_matmates(jsonObject)
        callresult.enqueue(SentMatmatesCallback())
    }

    /**
     * Same body again; note that the call method name, all_blocked_matmates, differs from this
     * method's name.
     */
    fun blocked_matmates_api(userid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", userid)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.all_blocked_matmates(jsonObject)
        callresult.enqueue(BlockedMatmatesCallback())
    }

    /**
     * Sends the leader code under txtappleadercode, the key login uses, rather than the txtldrcode
     * the homepage_* methods use.
     */
    fun leader_homepage_api() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtappleadercode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.leader_homepage(jsonObject)
        callresult.enqueue(LeaderHomepageApiCallback())
    }

    /**
     * This method and the five after it send only the candidate code the caller passes, under
     * txtcandicode, so they can address a candidate other than the one in LeaderData.
     */
    fun leader_support_homepage_api(candicode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtcandicode", candicode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.leader_support_homepage(jsonObject)
        callresult.enqueue(LeaderSupportHomepageApiCallback())
    }

    /**
     * Same txtcandicode body; followed endpoint and callback.
     */
    fun leader_followed_api_call(candicode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtcandicode", candicode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.leader_followed_api(jsonObject)
        callresult.enqueue(LeaderFollowedApiCallback())
    }

    /**
     * Same txtcandicode body; following endpoint and callback.
     */
    fun leader_following_api_call(candicode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtcandicode", candicode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.leader_following_api(jsonObject)
        callresult.enqueue(LeaderFollowingApiCallback())
    }

    /**
     * Same txtcandicode body; supporters endpoint and callback.
     */
    fun leader_supporters_api_call(candicode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtcandicode", candicode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.leader_supporters_api(jsonObject)
        callresult.enqueue(LeaderSupportersApiCallback())
    }

    /**
     * Same txtcandicode body; photos endpoint and callback.
     */
    fun leader_photos_api_call(candicode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtcandicode", candicode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.leader_photos_api(jsonObject)
        callresult.enqueue(LeaderPhotosApiCallback())
    }

    /**
     * Same txtcandicode body; videos endpoint and callback.
     */
    fun leader_videos_api_call(candicode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtcandicode", candicode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.leader_videos_api(jsonObject)
        callresult.enqueue(LeaderVideosApiCallback())
    }

    /**
     * The user_* profile requests below send the caller's code under txtusersecurecode, with no
     * leader value.
     */
    fun user_homepage_api(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_homepage(jsonObject)
        callresult.enqueue(UserHomepageApiCallback())
    }

    /**
     * Same one-field body; the myleaders endpoint and its callback.
     */
    fun user_leaders_api_call(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_myleaders(jsonObject)
        callresult.enqueue(UserLeadersApiCallCallback())
    }

    /**
     * Same one-field body; the mymatmates endpoint and its callback.
     */
    fun user_matmates_api_call(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_mymatmates(jsonObject)
        callresult.enqueue(UserMatmatesApiCallCallback())
    }

    /**
     * Unlike its neighbours, this sends the code under txtusercode. It uses user_photos with the
     * same body as login_user_photos_api, so the two requests are the same and differ only in
     * which callback gets the answer.
     */
    fun user_photos_api_call(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_photos(jsonObject)
        callresult.enqueue(UserPhotosCallback())
    }

    /**
     * Returns to the txtusersecurecode key, like the other user_* profile requests.
     */
    fun user_videos_api_call(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_videos(jsonObject)
        callresult.enqueue(UserVideosApiCallCallback())
    }

    /**
     * Same request as user_photos_api_call; the answer is routed to LoginUserPhotosCallback
     * instead.
     */
    fun login_user_photos_api(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_photos(jsonObject)
        callresult.enqueue(LoginUserPhotosCallback())
    }

    /**
     * Adds the album name, under the key txtalbumaname, to the user code; the name is sent exactly
     * as given.
     */
    fun login_user_albums_api(usercode: String, albumname: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", usercode)
        jsonObject.addProperty("txtalbumaname", albumname)
        Log.d("json :", jsonObject.toString())
        val callresult = call.login_user_album_photos(jsonObject)
        callresult.enqueue(LoginUserAlbumsCallback())
    }

    /**
     * Only the user code, under txtusercode; uses the login_user_videos call method.
     */
    fun login_user_videos_api(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.login_user_videos(jsonObject)
        callresult.enqueue(LoginUserVideosCallback())
    }

    /**
     * Carries three codes: the requesting user, the current leader from LeaderData, and the
     * matmate under txtmatmatecode.
     */
    fun request_for_support_api(usercode: String, matmatecode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", usercode)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        jsonObject.addProperty("txtmatmatecode", matmatecode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.request_for_support(jsonObject)
        callresult.enqueue(RequestForSupportCallback())
    }

    /**
     * This and the next two send the user code with the current leader's code; each uses its own
     * appl_ endpoint and callback.
     */
    fun appleader_supporters_api(userid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", userid)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.appl_supporters(jsonObject)
        callresult.enqueue(AppLeaderSupportersCallback())
    }

    /**
     * Same two-code body; the followed endpoint.
     */
    fun appleader_followed_api(userid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", userid)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.appl_followed(jsonObject)
        callresult.enqueue(AppLeaderFollowedCallback())
    }

    /**
     * Same two-code body; the following endpoint.
     */
    fun appleader_following_api(userid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", userid)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.appl_following(jsonObject)
        callresult.enqueue(AppLeaderFollowingCallback())
    }

    /**
     * Only the leader code is sent, so the party worker list does not depend on any user argument.
     */
    fun appleader_partyworker_api() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.appl_partyworker(jsonObject)
        callresult.enqueue(AppLeaderPartyWorkerCallback())
    }

    /**
     * Adds the search keywords to the leader code, under searchkeywords, the key every search
     * method here shares.
     */
    fun appleader_partyworker_search_api(keywords: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        jsonObject.addProperty("searchkeywords", keywords)
        Log.d("json :", jsonObject.toString())
        val callresult = call.appl_partyworker_search(jsonObject)
        callresult.enqueue(AppLeaderPartyWorkerSearchCallback())
    }

    /**
     * Leader code only; the videos endpoint.
     */
    fun app_leader_videos_api() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.appl_videos(jsonObject)
        callresult.enqueue(AppLeaderVideosCallback())
    }

    /**
     * Leader code only; the photos endpoint.
     */
    fun app_leader_photos_api_call() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.appl_photos(jsonObject)
        callresult.enqueue(AppLeaderPhotosCallback())
    }

    /**
     * This and the next two searches send user code, leader code and keywords; only the endpoint
     * and callback change.
     */
    fun appleader_followed_search_api(userid: String, search: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", userid)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        jsonObject.addProperty("searchkeywords", search)
        Log.d("json :", jsonObject.toString())
        val callresult = call.appl_followed_search(jsonObject)
        callresult.enqueue(AppLeaderFollowedSearchCallback())
    }

    /**
     * Same three fields; the following search endpoint.
     */
    fun appleader_following_search_api(userid: String, search: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", userid)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        jsonObject.addProperty("searchkeywords", search)
        Log.d("json :", jsonObject.toString())
        val callresult = call.appl_following_search(jsonObject)
        callresult.enqueue(AppLeaderFollowingSearchCallback())
    }

    /**
     * Same three fields; the supporters search endpoint.
     */
    fun appleader_supporters_search_api(userid: String, search: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusercode", userid)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        jsonObject.addProperty("searchkeywords", search)
        Log.d("json :", jsonObject.toString())
        val callresult = call.appl_supporters_search(jsonObject)
        callresult.enqueue(AppLeaderSupportersSearchCallback())
    }

    /**
     * Sends the user code, the current leader's code and the caller's category and type strings
     * under manifesto_category and manifesto_type.
     */
    fun user_all_manifesto(usercode: String, category: String, type: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        jsonObject.addProperty("manifesto_category", category)
        jsonObject.addProperty("manifesto_type", type)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_manifesto_all(jsonObject)
        callresult.enqueue(UserAllManifestoCallback())
    }

    /**
     * Asks about one manifesto by id under txt_manifestoId, together with the user and leader
     * codes.
     */
    fun user_view_manifesto(usercode: String, manifestoid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        jsonObject.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_manifesto_view(jsonObject)
        callresult.enqueue(UserViewManifestoCallback())
    }

    /**
     * The only field here uses the key textmanifestosecurecode, with a text prefix instead of txt.
     */
    fun user_view_peoples_manifesto(manicode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("textmanifestosecurecode", manicode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_manifesto_view_people(jsonObject)
        callresult.enqueue(UserViewPeoplesManifestoCallback())
    }

    /**
     * Builds a new manifesto. The manifesto_category field always carries the literal "Assembly
     * Constituency", manifesto_assembly_cons is read from LeaderData().assembly, and star starts
     * as the string "no". image_selected is sent as a string field named uploaduserphoto, inside
     * the JSON body.
     */
    fun user_create_manifestos(
        usercode: String, title: String, category: String, desc: String, national: String, state: String,
        assembly: String, image_selected: String
    ) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("manifesto_tittle", title)
        jsonObject.addProperty("manifesto_dscrptn", desc)
        jsonObject.addProperty("manifesto_category", "Assembly Constituency")
        jsonObject.addProperty("manifesto_national", national)
        jsonObject.addProperty("manifesto_state", state)
        jsonObject.addProperty("manifesto_assembly_cons", LeaderData().assembly)
        jsonObject.addProperty("star", "no")
        jsonObject.addProperty("uploaduserphoto", image_selected)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_manifesto_add(jsonObject)
        callresult.enqueue(UserCreateManifestosCallback())
    }

    /**
     * The four manifesto actions from here send the same two fields, user code and manifesto id,
     * and differ only in endpoint and callback.
     */
    fun user_deactive_manifestos(usercode: String, manifestoid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_manifesto_deactive(jsonObject)
        callresult.enqueue(UserDeactiveManifestosCallback())
    }

    /**
     * Same two fields; the activate endpoint.
     */
    fun user_active_manifestos(usercode: String, manifestoid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_manifesto_active(jsonObject)
        callresult.enqueue(UserActiveManifestosCallback())
    }

    /**
     * Same two fields; the edit endpoint.
     */
    fun user_edit_manifestos(usercode: String, manifestoid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_manifesto_edit(jsonObject)
        callresult.enqueue(UserEditManifestosCallback())
    }

    /**
     * Unlike creation, category and assembly here come from the arguments. img_status travels next
     * to manifesto_image, and nothing in this method reads img_status; it is passed through as
     * given.
     */
    fun user_update_manifestos(
        usercode: String, manifestoid: String, title: String, category: String, desc: String, national: String, state: String,
        assembly: String, image: String, img_status: String
    ) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txt_manifestoId", manifestoid)
        jsonObject.addProperty("manifesto_tittle", title)
        jsonObject.addProperty("manifesto_dscrptn", desc)
        jsonObject.addProperty("manifesto_category", category)
        jsonObject.addProperty("manifesto_national", national)
        jsonObject.addProperty("manifesto_state", state)
        jsonObject.addProperty("manifesto_assembly_cons", assembly)
        jsonObject.addProperty("img_status", img_status)
        jsonObject.addProperty("manifesto_image", image)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_manifesto_update(jsonObject)
        callresult.enqueue(UserUpdateManifestosCallback())
    }

    /**
     * The manifesto id goes both into the body and into the callback's constructor, so the
     * callback has it when the answer arrives.
     */
    fun user_star_manifestos(usercode: String, manifestoid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_star_manifesto(jsonObject)
        callresult.enqueue(UserStarManifestosCallback(manifestoid))
    }

    /**
     * Mirror of user_star_manifestos; the id is again handed to the callback.
     */
    fun user_notstar_manifestos(usercode: String, manifestoid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_notstar_manifesto(jsonObject)
        callresult.enqueue(UserNotStarManifestosCallback(manifestoid))
    }

    /**
     * Same two fields as the star requests, but the callback receives no id.
     */
    fun user_notsupport_manifestos(usercode: String, manifestoid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_notsupport_manifesto(jsonObject)
        callresult.enqueue(UserNotSupportManifestosCallback())
    }

    /**
     * Same two fields; the support endpoint, with no id given to the callback.
     */
    fun user_support_manifestos(usercode: String, manifestoid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txt_manifestoId", manifestoid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_support_manifesto(jsonObject)
        callresult.enqueue(UserSupportManifestosCallback())
    }

    /**
     * The usercode argument is sent as txtldrcode, so the caller decides whose events are asked
     * for; category and subcategory go under txtldrcategory and txtldrtype. user_other_events,
     * user_mostpopular_events and user_deactivated_events build this same body.
     */
    fun user_all_events(usercode: String, category: String, subcategory: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", usercode)
        jsonObject.addProperty("txtldrcategory", category)
        jsonObject.addProperty("txtldrtype", subcategory)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_all_events(jsonObject)
        callresult.enqueue(UserAllEventsCallback())
    }

    /**
     * This method and the next four send the user code with one event id under txteventsId.
     */
    fun user_detail_event(usercode: String, eventid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txteventsId", eventid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_detail_event(jsonObject)
        callresult.enqueue(UserDetailEventCallback())
    }

    /**
     * Same two fields; the call method is user_makedeactive_events, with a plural s.
     */
    fun user_makedeactive_event(usercode: String, eventid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txteventsId", eventid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_makedeactive_events(jsonObject)
        callresult.enqueue(UserMakedeactiveEventCallback())
    }

    /**
     * Same two fields; the activate endpoint.
     */
    fun user_makeactive_event(usercode: String, eventid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txteventsId", eventid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_makeactive_event(jsonObject)
        callresult.enqueue(UserMakeactiveEventCallback())
    }

    /**
     * Same two fields; the remove endpoint.
     */
    fun user_remove_event(usercode: String, eventid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txteventsId", eventid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_remove_event(jsonObject)
        callresult.enqueue(UserRemoveEventCallback())
    }

    /**
     * Same two fields; the edit endpoint.
     */
    fun user_edit_event(usercode: String, eventid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txteventsId", eventid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_edit_event(jsonObject)
        callresult.enqueue(UserEditEventCallback())
    }

    /**
     * Same body as user_all_events; the other-events endpoint.
     */
    fun user_other_events(usercode: String, category: String, subcategory: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", usercode)
        jsonObject.addProperty("txtldrcategory", category)
        jsonObject.addProperty("txtldrtype", subcategory)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_other_events(jsonObject)
        callresult.enqueue(UserOtherEventsCallback())
    }

    /**
     * Same body as user_all_events; the most-popular endpoint.
     */
    fun user_mostpopular_events(usercode: String, category: String, subcategory: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", usercode)
        jsonObject.addProperty("txtldrcategory", category)
        jsonObject.addProperty("txtldrtype", subcategory)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_mostpopular_event(jsonObject)
        callresult.enqueue(UserMostPopularEventsCallback())
    }

    /**
     * Sends the user code with search keywords, without the category fields.
     */
    fun user_seach_events(usercode: String, search: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("searchkeywords", search)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_search_event(jsonObject)
        callresult.enqueue(UserSearchEventsCallback())
    }

    /**
     * Sends fifteen string fields for an existing event; start and end dates pass through in
     * whatever format the caller uses. img_status sits next to uploadeventphoto, and neither is
     * interpreted here.
     */
    fun user_update_event(
        usercode: String, eventid: String, title: String, address: String, desc: String, city: String,
        state: String, zipcode: String, image: String, img_status: String, country: String, number: String,
        email: String, sdate: String, edate: String
    ) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txteventsId", eventid)
        jsonObject.addProperty("event_title", title)
        jsonObject.addProperty("event_discription", desc)
        jsonObject.addProperty("event_address", address)
        jsonObject.addProperty("event_city", city)
        jsonObject.addProperty("event_state", state)
        jsonObject.addProperty("event_zipcode", zipcode)
        jsonObject.addProperty("event_country", country)
        jsonObject.addProperty("event_phoneno", number)
        jsonObject.addProperty("event_emailaddress", email)
        jsonObject.addProperty("event_startdate", sdate)
        jsonObject.addProperty("event_enddate", edate)
        jsonObject.addProperty("uploadeventphoto", image)
        jsonObject.addProperty("img_status", img_status)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_update_event(jsonObject)
        callresult.enqueue(UserUpdateEventCallback())
    }

    /**
     * Same body as user_all_events; the call method is user_deactive_events.
     */
    fun user_deactivated_events(usercode: String, category: String, subcategory: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", usercode)
        jsonObject.addProperty("txtldrcategory", category)
        jsonObject.addProperty("txtldrtype", subcategory)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_deactive_events(jsonObject)
        callresult.enqueue(UserDeactivatedEventsCallback())
    }

    /**
     * Unlike user_all_events, the txtldrcode field here is filled from LeaderData, so the result
     * follows the current leader.
     */
    fun user_leaders_events(usercode: String, category: String, subcategory: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtldrcode", LeaderData().leader_unique_id)
        jsonObject.addProperty("txtldrcategory", category)
        jsonObject.addProperty("txtldrtype", subcategory)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_leader_events(jsonObject)
        callresult.enqueue(UserLeadersEventsCallback())
    }

    /**
     * Creates an event from fifteen strings. The parameters list latitude before longitude; both
     * are String, so swapped arguments at a call site would compile and silently swap the
     * coordinates.
     */
    fun user_create_event(
        usercode: String, title: String, address: String, desc: String, city: String, state: String,
        zipcode: String, image: String, country: String, number: String, email: String, startdate: String,
        enddate: String, latitude: String, longitude: String
    ) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("event_title", title)
        jsonObject.addProperty("event_discription", desc)
        jsonObject.addProperty("event_address", address)
        jsonObject.addProperty("event_city", city)
        jsonObject.addProperty("event_state", state)
        jsonObject.addProperty("event_zipcode", zipcode)
        jsonObject.addProperty("event_country", country)
        jsonObject.addProperty("event_phoneno", number)
        jsonObject.addProperty("event_emailaddress", email)
        jsonObject.addProperty("event_startdate", startdate)
        jsonObject.addProperty("event_enddate", enddate)
        jsonObject.addProperty("longitude", longitude)
        jsonObject.addProperty("latitude", latitude)
        jsonObject.addProperty("uploadeventphoto", image)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_create_events(jsonObject)
        callresult.enqueue(UserCreateEventCallback())
    }

    /**
     * The event id and user code for joining; the remove-join request that follows builds the same
     * body.
     */
    fun user_join_event(usercode: String, eventid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txteventsId", eventid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_join_event(jsonObject)
        callresult.enqueue(UserJoinEventCallback())
    }

    /**
     * Same two fields as user_join_event; only the endpoint and callback differ.
     */
    fun user_removejoin_event(usercode: String, eventid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txteventsId", eventid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_removejoin_event(jsonObject)
        callresult.enqueue(UserRemoveJoinEventCallback())
    }

    /**
     * Adds the coordinates under txtlatitude and txtlongitude. Longitude is added first, but the
     * server reads JSON by key, so the order of the keys does not change the meaning.
     */
    fun user_location_event(usercode: String, eventid: String, latitude: String, longitude: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txteventsId", eventid)
        jsonObject.addProperty("txtlongitude", longitude)
        jsonObject.addProperty("txtlatitude", latitude)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_location_event(jsonObject)
        callresult.enqueue(UserLocationEventCallback())
    }

    /**
     * The event id and user code; this lists the RSVPs for that event.
     */
    fun user_rsvp_list(usercode: String, eventid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txteventsId", eventid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_rsvp_list(jsonObject)
        callresult.enqueue(UserRsvpListCallback())
    }

    /**
     * This and the next two send only the user code; each uses its own endpoint for leaders,
     * supporters or pw.
     */
    fun user_rsvp_leaders_list(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_rsvp_leaders(jsonObject)
        callresult.enqueue(UserRsvpLeadersListCallback())
    }

    /**
     * Same one-field body; the supporters endpoint.
     */
    fun user_rsvp_supporters_list(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_rsvp_supporters(jsonObject)
        callresult.enqueue(UserRsvpSupportersListCallback())
    }

    /**
     * Same one-field body; the pw endpoint.
     */
    fun user_rsvp_pw_list(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_rsvp_pw(jsonObject)
        callresult.enqueue(UserRsvpPwListCallback())
    }

    /**
     * This and the next two add the search key under searchkeywords to the user code.
     */
    fun user_rsvp_search_leaders_list(usercode: String, key: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("searchkeywords", key)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_rsvp_search_leaders(jsonObject)
        callresult.enqueue(UserRsvpSearchLeadersListCallback())
    }

    /**
     * Same search body; the supporters endpoint.
     */
    fun user_rsvp_search_supporters_list(usercode: String, key: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("searchkeywords", key)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_rsvp_search_supporters(jsonObject)
        callresult.enqueue(UserRsvpSearchSupportersListCallback())
    }

    /**
     * Same search body; the pw endpoint.
     */
    fun user_rsvp_search_pw_list(usercode: String, key: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("searchkeywords", key)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_rsvp_search_pw(jsonObject)
        callresult.enqueue(UserRsvpSearchPwListCallback())
    }

    /**
     * Carries two user codes: mainusercode under txtmainusersecurecode and usercode under
     * txtusersecurecode. Only usercode is handed to the callback, and since both are String,
     * swapping them at a call site compiles but swaps their roles.
     */
    fun user_add_rsvp_event(mainusercode: String, eventid: String, usercode: String, status: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtmainusersecurecode", mainusercode)
        jsonObject.addProperty("txteventsId", eventid)
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("status", status)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_add_rsvp(jsonObject)
        callresult.enqueue(UserAddRsvpEventCallback(usercode))
    }

    /**
     * Like the add request, without status; usercode again goes to the callback.
     */
    fun user_remove_rsvp_event(mainusercode: String, eventid: String, usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtmainusersecurecode", mainusercode)
        jsonObject.addProperty("txteventsId", eventid)
        jsonObject.addProperty("txtusersecurecode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_remove_rsvp(jsonObject)
        callresult.enqueue(UserRemoveRsvpEventCallback(usercode))
    }

    /**
     * The guest list requests below mirror the rsvp ones: one field for the list, plus
     * searchkeywords for the search variants.
     */
    fun user_guest_leaders_list(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_guest_leaders(jsonObject)
        callresult.enqueue(UserGuestLeadersListCallback())
    }

    /**
     * Same one-field body; guest supporters.
     */
    fun user_guest_supporters_list(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_guest_supporters(jsonObject)
        callresult.enqueue(UserGuestSupportersListCallback())
    }

    /**
     * Same one-field body; guest pw.
     */
    fun user_guest_pw_list(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_guest_pw(jsonObject)
        callresult.enqueue(UserGuestPwListCallback())
    }

    /**
     * User code plus search key; guest leaders.
     */
    fun user_guest_search_leaders_list(usercode: String, key: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("searchkeywords", key)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_guest_search_leaders(jsonObject)
        callresult.enqueue(UserGuestSearchLeadersListCallback())
    }

    /**
     * User code plus search key; guest supporters.
     */
    fun user_guest_search_supporters_list(usercode: String, key: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("searchkeywords", key)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_guest_search_supporters(jsonObject)
        callresult.enqueue(UserGuestSearchSupportersListCallback())
    }

    /**
     * User code plus search key; guest pw.
     */
    fun user_guest_search_pw_list(usercode: String, key: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("searchkeywords", key)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_guest_search_pw(jsonObject)
        callresult.enqueue(UserGuestSearchPwListCallback())
    }

    /**
     * Same four fields as user_add_rsvp_event, sent to the guest endpoint; usercode goes to the
     * callback.
     */
    fun user_add_guest_event(mainusercode: String, eventid: String, usercode: String, status: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtmainusersecurecode", mainusercode)
        jsonObject.addProperty("txteventsId", eventid)
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("status", status)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_add_guest(jsonObject)
        callresult.enqueue(UserAddGuestEventCallback(usercode))
    }

    /**
     * Same three fields as the rsvp removal, sent to the guest endpoint.
     */
    fun user_remove_guest_event(mainusercode: String, eventid: String, usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtmainusersecurecode", mainusercode)
        jsonObject.addProperty("txteventsId", eventid)
        jsonObject.addProperty("txtusersecurecode", usercode)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_remove_guest(jsonObject)
        callresult.enqueue(UserRemoveGuestEventCallback(usercode))
    }

    /**
     * Adds the guest's position under the key txtuserpostion, as a string, to the add-guest
     * fields; usercode is handed to the callback.
     */
    fun user_update_guest_event(
        mainusercode: String, eventid: String, usercode: String,
        position: String, status: String
    ) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtmainusersecurecode", mainusercode)
        jsonObject.addProperty("txteventsId", eventid)
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txtuserpostion", position)
        jsonObject.addProperty("status", status)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_update_guest(jsonObject)
        callresult.enqueue(UserUpdateGuestEventCallback(usercode))
    }

    /**
     * The event id and user code; the guest-list counterpart of user_rsvp_list.
     */
    fun user_guest_list(usercode: String, eventid: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txteventsId", eventid)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_guest_list(jsonObject)
        callresult.enqueue(UserGuestListCallback())
    }

    /**
     * Complaint and suggestion requests use a third key for the leader code, txtleadercode, still
     * filled from LeaderData.
     */
    fun user_mine_complaint(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txtleadercode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_mine_complaint(jsonObject)
        callresult.enqueue(UserMineComplaintCallback())
    }

    /**
     * Same two fields as user_mine_complaint; only the endpoint and callback differ.
     */
    fun user_all_complaint(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txtleadercode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_all_complaint(jsonObject)
        callresult.enqueue(UserAllComplaintCallback())
    }

    /**
     * Sends every complaint field as a string, picture included. The otherarea and othersubject
     * values go under txtareaother and subjectother beside area and subject, and all of them are
     * sent even when empty.
     */
    fun user_complaint_submit(usercode: String, subject: String,
                              address: String, message: String, picture: String,
                              area: String, otherarea: String, othersubject: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtleadercode", LeaderData().leader_unique_id)
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("subject", subject)
        jsonObject.addProperty("area", area)
        jsonObject.addProperty("address", address)
        jsonObject.addProperty("message", message)
        jsonObject.addProperty("picture", picture)
        jsonObject.addProperty("txtareaother", otherarea)
        jsonObject.addProperty("subjectother", othersubject)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_complaint(jsonObject)
        callresult.enqueue(UserComplaintSubmitCallback())
    }

    /**
     * User code and leader code; the mine-suggestion endpoint.
     */
    fun user_mine_suggestions(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txtleadercode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_mine_suggestion(jsonObject)
        callresult.enqueue(UserMineSuggestionsCallback())
    }

    /**
     * Same two fields; the all-suggestion endpoint.
     */
    fun user_all_suggestions(usercode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("txtleadercode", LeaderData().leader_unique_id)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_all_suggestion(jsonObject)
        callresult.enqueue(UserAllSuggestionsCallback())
    }

    /**
     * The leader code, user code, topic and description; the text fields are sent unchanged.
     */
    fun user_suggestion_submit(usercode: String, topic: String, desc: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("txtleadercode", LeaderData().leader_unique_id)
        jsonObject.addProperty("txtusersecurecode", usercode)
        jsonObject.addProperty("topic", topic)
        jsonObject.addProperty("description", desc)
        Log.d("json :", jsonObject.toString())
        val callresult = call.user_suggestion(jsonObject)
        callresult.enqueue(UserSuggestionSubmitCallback())
    }

}
