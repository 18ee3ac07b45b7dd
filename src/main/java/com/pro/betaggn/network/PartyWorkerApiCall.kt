/*
 * Builds JSON request bodies for party-worker and voter-record operations and sends each one
 * through an ApiService obtained when the object is constructed. Every method follows the same
 * path: create a fresh Gson JsonObject, add string properties under fixed server keys, log the
 * body, then call one ApiService method and enqueue the result with a callback object specific to
 * that operation. No method returns a value or changes a field, so the only shared state is the
 * call field, and any outcome is handled by the callback classes. Values such as leader_unique_id,
 * pc_name, leader_state_abbr and leader_ac_code are read from a newly constructed LeaderData at
 * each access rather than passed in.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.JsonObject
import com.pro.betaggn.LeaderData

/**
 * Each instance is usable as soon as it is constructed, because the init block at the bottom still
 * runs as part of the constructor and assigns call before any method can be invoked.
 */
class PartyWorkerApiCall {
    /**
     * Has no initializer, so Kotlin requires the init block to assign it; being a val, it stays
     * the same ApiService for the instance's lifetime.
     */
    val call: ApiService

    /**
     * Sends the worker code with the leader id from LeaderData; the caller gets nothing back, and
     * the response goes only to DashboardApiCallback.
     */
    fun dashboard_api(workercode: String) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        // A new LeaderData is built just to read one property, so the value sent is whatever that
        // freshly constructed object reports at this moment.
        `object`.addProperty("txtleadercode", LeaderData().leader_unique_id)

        // Logs the whole body under the tag "json :"; JsonObject.toString gives compact JSON in
        // insertion order, e.g. workercode "W1" yields
        // {"txtprtywrkrcode":"W1","txtleadercode":...}.
        Log.d("json :", `object`.toString())
        // enqueue takes a callback instead of returning a response, so anything that depends on
        // the dashboard data must live in DashboardApiCallback.
        call.prtyworker_dashboard(`object`).enqueue(DashboardApiCallback())
    }

    /**
     * Sends the same two keys as active_polling_booth and pollingbooth without the leader code;
     * only the ApiService method and callback differ.
     */
    fun deactive_polling_booth(workercode: String, pbcode: String) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("txtpbsecurecode", pbcode)

        Log.d("json :", `object`.toString())
        // The booth code is handed to the callback constructor so the callback holds it when the
        // response arrives.
        call.prtyworker_deactive_booth(`object`).enqueue(DeactivePollingBoothCallback(pbcode))
    }

    /**
     * Mirrors deactive_polling_booth key for key; e.g. "W1" and "PB7" give
     * {"txtprtywrkrcode":"W1","txtpbsecurecode":"PB7"} sent to prtyworker_active_booth.
     */
    fun active_polling_booth(workercode: String, pbcode: String) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("txtpbsecurecode", pbcode)

        Log.d("json :", `object`.toString())
        call.prtyworker_active_booth(`object`).enqueue(ActivePollingBoothCallback(pbcode))
    }

    /**
     * All four arguments are Strings, so the start index and voter type are sent as JSON strings,
     * e.g. index "20" becomes "startindex":"20", not a number.
     */
    fun voterlist_api(
        workercode: String,
        pollingno: String,
        index: String,
        category: String
    ) {
        val `object` = JsonObject()
        // Four LeaderData reads in this body each construct their own LeaderData instance, one per
        // property.
        `object`.addProperty("txtleadercode", LeaderData().leader_unique_id)
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("txtpcname", LeaderData().pc_name)
        `object`.addProperty("txtstateabbr", LeaderData().leader_state_abbr)
        `object`.addProperty("txtacsecurecode", LeaderData().leader_ac_code)
        `object`.addProperty("txtpollingstationno", pollingno)
        // The start index is forwarded unchanged; these methods do no range check, so an empty or
        // negative value reaches the server as given.
        `object`.addProperty("startindex", index)
        `object`.addProperty("voter_type", category)

        Log.d("json :", `object`.toString())
        // VoterListFetchCallback takes no arguments, so the request parameters such as the polling
        // number are not passed to it.
        call.prtyworker_voterlist(`object`).enqueue(VoterListFetchCallback())
    }

    /**
     * Builds a body identical to voterlist_api key for key; the two differ only in sending it to
     * prtyworker_myvoterlist and handling the reply in MyVoterListApiCallback.
     */
    fun myvoterlist_api(
        workercode: String,
        pollingno: String,
        index: String,
        category: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtleadercode", LeaderData().leader_unique_id)
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("txtpcname", LeaderData().pc_name)
        `object`.addProperty("txtstateabbr", LeaderData().leader_state_abbr)
        `object`.addProperty("txtacsecurecode", LeaderData().leader_ac_code)
        `object`.addProperty("txtpollingstationno", pollingno)
        `object`.addProperty("startindex", index)
        `object`.addProperty("voter_type", category)

        Log.d("json :", `object`.toString())
        call.prtyworker_myvoterlist(`object`).enqueue(MyVoterListApiCallback())
    }

    /**
     * Same keys as the booth activate and deactivate calls plus the leader id, in the order
     * worker, booth, leader.
     */
    fun pollingbooth(workercode: String, pbcode: String) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("txtpbsecurecode", pbcode)
        `object`.addProperty("txtleadercode", LeaderData().leader_unique_id)

        Log.d("json :", `object`.toString())
        call.prtyworker_pollingbooth(`object`).enqueue(PollingBoothCallback())
    }

    /**
     * Sends the target user id under "to_user_Id", with that casing, alongside the worker code.
     */
    fun pw_addmatmate(workercode: String, userid: String) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("to_user_Id", userid)

        Log.d("json :", `object`.toString())
        // The user id is kept by the callback, which receives it at construction rather than from
        // the response.
        call.prtyworker_addmatmate(`object`).enqueue(PwAddMatmateCallback(userid))
    }

    /**
     * The pbcode parameter is not written into the body; the booth is identified to the server by
     * pollingno under "txtpollingstationno".
     */
    fun pw_addtomylist(
        workercode: String,
        pbcode: String,
        votercode: String,
        pollingno: String
    ) {
        val `object` = JsonObject()
        // Unlike the voter list calls, this body carries no "txtleadercode"; the remaining
        // location keys come from LeaderData.
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("txtpcname", LeaderData().pc_name)
        `object`.addProperty("txtstateabbr", LeaderData().leader_state_abbr)
        `object`.addProperty("txtacsecurecode", LeaderData().leader_ac_code)
        `object`.addProperty("txtpollingstationno", pollingno)

        Log.d("json :", `object`.toString())
        // Passes the voter code to the callback, as pw_removefromlist does with the same body
        // shape.
        call.prtyworker_addtomylist_voter(`object`).enqueue(PwAddToMyListCallback(votercode))
    }

    /**
     * Produces exactly the same JSON as pw_addtomylist for the same arguments; only the endpoint
     * prtyworker_remove_voter and the callback separate add from remove.
     */
    fun pw_removefromlist(
        workercode: String,
        pbcode: String,
        votercode: String,
        pollingno: String
    ) {
        // The body has six keys, with pbcode again not among them, so changing the booth code
        // alone does not change the request.
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("txtpcname", LeaderData().pc_name)
        `object`.addProperty("txtstateabbr", LeaderData().leader_state_abbr)
        `object`.addProperty("txtacsecurecode", LeaderData().leader_ac_code)
        `object`.addProperty("txtpollingstationno", pollingno)

        Log.d("json :", `object`.toString())
        call.prtyworker_remove_voter(`object`).enqueue(PwRemoveFromListCallback(votercode))
    }

    /**
     * Every location value here comes from the caller rather than LeaderData, so the body reflects
     * exactly what the caller supplies, even if it differs from LeaderData.
     */
    fun voter_validation_submit(
        workercode: String,
        votercode: String,
        votervalidate: String,
        remarks: String,
        statename: String,
        stateabbr: String,
        sscode: String,
        pcname: String,
        pcscode: String,
        acname: String,
        acscode: String,
        pollingno: String,
        pollingname: String,
        pollingscode: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        // The validation result is a String and goes out as given; these methods neither map nor
        // validate it.
        `object`.addProperty("votersvalidate", votervalidate)
        `object`.addProperty("prtywrkr_remarks", remarks)
        `object`.addProperty("state_name", statename)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("state_secure_code", sscode)
        `object`.addProperty("pc_name", pcname)
        `object`.addProperty("pc_secure_code", pcscode)
        `object`.addProperty("ac_name", acname)
        `object`.addProperty("ac_secure_code", acscode)
        `object`.addProperty("polling_station_no", pollingno)
        `object`.addProperty("polling_station_name", pollingname)
        // The body is complete at fourteen keys, one per parameter, in parameter order.
        `object`.addProperty("polling_station_secure_code", pollingscode)

        Log.d("json :", `object`.toString())
        // The voter code is passed to VoterValidationSubmitCallback so the callback holds it when
        // the response arrives.
        call.voter_validation_submit(`object`)
            .enqueue(VoterValidationSubmitCallback(votercode))
    }

    /**
     * Reads back validation data using the polling station code under the same key the submit call
     * uses, "polling_station_secure_code".
     */
    fun voter_validation_fetch(
        workercode: String,
        votercode: String,
        pbcode: String,
        stateabbr: String,
        pcname: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("polling_station_secure_code", pbcode)
        `object`.addProperty("state_abbr", stateabbr)
        // State and constituency come from the arguments here, not from LeaderData as in the list
        // calls.
        `object`.addProperty("pc_name", pcname)

        Log.d("json :", `object`.toString())
        call.voter_validation_fetch(`object`).enqueue(VoterValidationFetchCallback())
    }

    /**
     * This and the next six detail fetchers send the same four keys from the same four arguments;
     * each differs only in its ApiService method and callback.
     */
    fun voter_personal_detail(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)

        Log.d("json :", `object`.toString())
        // VoterPersonalDetailCallback is built without arguments, so it gets no voter code from
        // this method.
        call.voter_personal(`object`).enqueue(VoterPersonalDetailCallback())
    }

    /**
     * The request body for the religion and caste fetch is the same as for the personal-detail
     * fetch; only voter_religioncaste and its callback differ.
     */
    fun voter_religion_caste_detail(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)

        Log.d("json :", `object`.toString())
        call.voter_religioncaste(`object`).enqueue(VoterReligionCasteDetailCallback())
    }

    /**
     * Fetches education and profession data through voter_edu_prof with the shared four-key body.
     */
    fun voter_education_detail(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)

        Log.d("json :", `object`.toString())
        call.voter_edu_prof(`object`).enqueue(VoterEducationDetailCallback())
    }

    /**
     * Language fetch, same four-key body sent to voter_language.
     */
    fun voter_language_detail(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)

        Log.d("json :", `object`.toString())
        call.voter_language(`object`).enqueue(VoterLanguageDetailCallback())
    }

    /**
     * Social media fetch, same four-key body sent to voter_socialmedia.
     */
    fun voter_social_detail(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)

        Log.d("json :", `object`.toString())
        call.voter_socialmedia(`object`).enqueue(VoterSocialDetailCallback())
    }

    /**
     * Party fetch, same four-key body sent to voter_party.
     */
    fun voter_party_detail(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)

        Log.d("json :", `object`.toString())
        call.voter_party(`object`).enqueue(VoterPartyDetailCallback())
    }

    /**
     * Leader support fetch, same four-key body sent to voter_leader_support.
     */
    fun voter_leader_support_detail(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)

        Log.d("json :", `object`.toString())
        call.voter_leader_support(`object`).enqueue(VoterLeaderSupportDetailCallback())
    }

    /**
     * Electoral fetch, same four-key body sent to voter_electoral.
     */
    fun voter_electoral_detail(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)

        Log.d("json :", `object`.toString())
        call.voter_electoral(`object`).enqueue(VoterElectoralDetailCallback())
    }

    /**
     * Each update method repeats the four identifying keys of the matching fetch and then adds the
     * edited fields, so a fetch and its update address the same voter record.
     */
    fun update_personal_detail(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String,
        sex: String,
        day: String,
        month: String,
        year: String,
        state: String,
        address: String,
        city: String,
        pincode: String,
        mobile: String,
        email: String,
        marital: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)
        `object`.addProperty("voter_sex", sex)
        // Day, month and year go out as three separate strings; no date is assembled or checked,
        // so e.g. "31", "2", "1990" is sent unchanged.
        `object`.addProperty("voter_day", day)
        `object`.addProperty("voter_month", month)
        `object`.addProperty("voter_year", year)
        `object`.addProperty("voter_prestent_state", state)
        `object`.addProperty("voter_prestent_address", address)
        `object`.addProperty("voter_prestent_city", city)
        `object`.addProperty("voter_prestent_pincode", pincode)
        `object`.addProperty("voter_mobileno", mobile)
        `object`.addProperty("voter_email_id", email)
        // The marital argument is written under "voter_material_status", the exact key this body
        // uses.
        `object`.addProperty("voter_material_status", marital)

        Log.d("json :", `object`.toString())
        call.voter_update_personal(`object`).enqueue(UpdatePersonalDetailCallback())
    }

    /**
     * Adds four religion and caste fields after the identifying keys; empty strings are sent as ""
     * rather than omitted.
     */
    fun update_religion_caste(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String,
        religion: String,
        caste: String,
        subcaste: String,
        category: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)
        `object`.addProperty("voter_religion", religion)
        `object`.addProperty("voter_caste", caste)
        `object`.addProperty("voter_subcaste", subcaste)
        `object`.addProperty("voter_category", category)

        Log.d("json :", `object`.toString())
        call.voter_update_religioncaste(`object`).enqueue(UpdateReligionCasteCallback())
    }

    /**
     * Income is a String and is forwarded without parsing, so any format the caller passes reaches
     * the server unchanged.
     */
    fun update_education_profession(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String,
        edu: String,
        prof: String,
        company: String,
        city: String,
        state: String,
        desig: String,
        income: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)
        `object`.addProperty("voter_education", edu)
        `object`.addProperty("voter_profession", prof)
        `object`.addProperty("voter_company_org", company)
        `object`.addProperty("voter_company_org_city", city)
        `object`.addProperty("voter_company_org_state", state)
        `object`.addProperty("voter_designation", desig)
        // The body ends here at eleven keys, the four identifying keys plus seven edited fields.
        `object`.addProperty("voter_annualincome", income)

        Log.d("json :", `object`.toString())
        call.voter_update_edu_prof(`object`).enqueue(UpdateEducationProfessionCallback())
    }

    /**
     * Sends up to three languages and a home state; every parameter is non-null, so a missing
     * second or third language must be passed as some string.
     */
    fun update_language(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String,
        lang: String,
        second: String,
        third: String,
        homestate: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)
        `object`.addProperty("voter_language", lang)
        `object`.addProperty("voter_language_second", second)
        `object`.addProperty("voter_language_third", third)
        `object`.addProperty("voter_homestate", homestate)

        Log.d("json :", `object`.toString())
        call.voter_update_language(`object`).enqueue(UpdateLanguageCallback())
    }

    /**
     * The five social media ids go out under their own keys, one per parameter, with no format
     * checks.
     */
    fun update_social_media(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String,
        whatsapp: String,
        fb: String,
        twitter: String,
        insta: String,
        linkedin: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)
        `object`.addProperty("voter_whatsappId", whatsapp)
        `object`.addProperty("voter_facebookId", fb)
        `object`.addProperty("voter_twitterId", twitter)
        `object`.addProperty("voter_instagramId", insta)
        `object`.addProperty("voter_linkedinId", linkedin)

        Log.d("json :", `object`.toString())
        call.voter_update_socialmedia(`object`).enqueue(UpdateSocialMediaCallback())
    }

    /**
     * The smallest update body: the four identifying keys plus "voter_party_name".
     */
    fun update_political_party(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String,
        party: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)
        `object`.addProperty("voter_party_name", party)

        Log.d("json :", `object`.toString())
        call.voter_update_party(`object`).enqueue(UpdatePoliticalPartyCallback())
    }

    /**
     * The support value goes out under "leader_vtr_support", which, unlike the other update keys,
     * does not start with voter_.
     */
    fun update_leader_support(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String,
        support: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)
        `object`.addProperty("leader_vtr_support", support)

        Log.d("json :", `object`.toString())
        // The only update method that passes the voter code to its callback.
        call.voter_update_leader_support(`object`)
            .enqueue(UpdateLeaderSupportCallback(votercode))
    }

    /**
     * Sends the same body as update_mobile_no_count for the same arguments.
     */
    fun update_mobile_no(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String,
        mobile: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)
        `object`.addProperty("voter_mobileno", mobile)

        Log.d("json :", `object`.toString())
        call.voter_update_mobile(`object`).enqueue(UpdateMobileNoCallback())
    }

    /**
     * Identical body to update_mobile_no; the call goes to voter_count_dial and
     * UpdateMobileNoCountCallback handles the reply.
     */
    fun update_mobile_no_count(
        workercode: String,
        votercode: String,
        stateabbr: String,
        pcname: String,
        mobile: String
    ) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("voter_secure_code", votercode)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)
        `object`.addProperty("voter_mobileno", mobile)

        Log.d("json :", `object`.toString())
        // Which of the two mobile endpoints runs is decided solely by which of these two methods
        // the caller picks.
        call.voter_count_dial(`object`).enqueue(UpdateMobileNoCountCallback())
    }

    /**
     * Sends the worker and leader codes with a caller-supplied state and constituency;
     * cs_pending_request builds the same body.
     */
    fun cs_app_downloaded(workercode: String, stateabbr: String, pcname: String) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("txtleadercode", LeaderData().leader_unique_id)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)

        Log.d("json :", `object`.toString())
        call.app_download(`object`).enqueue(CsAppDownloadedCallback())
    }

    /**
     * Same four keys as cs_app_downloaded, sent to pending_request with its own callback.
     */
    fun cs_pending_request(workercode: String, stateabbr: String, pcname: String) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("txtleadercode", LeaderData().leader_unique_id)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)

        Log.d("json :", `object`.toString())
        call.pending_request(`object`).enqueue(CsPendingRequestCallback())
    }

    /**
     * The parameter order is state, then ac code, then pc name, while the body adds pc_name before
     * ac_code, so callers must match the signature, not the JSON order.
     */
    fun cs_send_request(workercode: String, stateabbr: String, accode: String, pcname: String) {
        val `object` = JsonObject()
        `object`.addProperty("txtprtywrkrcode", workercode)
        `object`.addProperty("txtleadercode", LeaderData().leader_unique_id)
        `object`.addProperty("state_abbr", stateabbr)
        `object`.addProperty("pc_name", pcname)
        // This is the only cs_ call that carries an ac code, under "ac_code".
        `object`.addProperty("ac_code", accode)

        Log.d("json :", `object`.toString())
        call.send_request(`object`).enqueue(CsSendRequestCallback())
    }

    /**
     * Runs during construction after the property declaration, and is the only assignment of call.
     */
    init {
        // A LeaderData is constructed only to obtain the ApiService; every request made through
        // this object afterwards uses the same returned instance.
        call = LeaderData().getCall()
    }
}
