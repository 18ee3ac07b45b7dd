/*
 * Declares the backend HTTP endpoints as a Retrofit interface: each method POSTs a Gson JsonObject
 * body to a relative PHP path and returns an unexecuted Call<JsonObject>. Retrofit generates the
 * implementation at runtime from an instance that must have a converter able to write and read
 * JsonObject. A caller fills a JsonObject with the keys the target script expects, calls the
 * method, then runs the Call with execute() or enqueue() and reads the reply. Requests and replies
 * stay untyped JSON, so key names are checked only by the server and by the caller's parsing code.
 */
package com.pro.betaggn.network

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Nothing goes over the network until the returned Call is run, and a Call can be run only once,
 * so a retry needs clone(). A non-2xx reply still reaches onResponse but leaves body() null, so
 * callers check isSuccessful before reading the JsonObject. A reply that is not a JSON object
 * fails conversion and arrives as onFailure instead.
 */
interface ApiService {
    /**
     * Paths have no leading slash, so Retrofit resolves them under the path of the base URL, which
     * Retrofit requires to end in "/". For a base URL ending in "api/", this request goes to
     * "api/register_api.php".
     */
    @POST("register_api.php")
    fun signup(@Body body: JsonObject): Call<JsonObject>

    @POST("login_api.php")
    fun login_check(@Body body: JsonObject): Call<JsonObject>

    /**
     * Like the other paths with no folder prefix, this one sits directly under the base URL, apart
     * from the Partyworker/, Userprofile/, Users/ and CMS/Assambly/ groups further down.
     */
    @POST("reg_id_notif.php")
    fun send_registeration_id(@Body body: JsonObject): Call<JsonObject>

    @POST("states_api.php")
    fun state_api(@Body body: JsonObject): Call<JsonObject>

    /**
     * Although it sits next to state_api, this call goes into the Partyworker/ folder. Moving or
     * renaming server folders therefore affects it separately from the root-level states script.
     */
    @POST("Partyworker/state_party_api.php")
    fun political_api(@Body body: JsonObject): Call<JsonObject>

    /**
     * update_party writes through update_politicalparty_api.php, and party_fetch reads through
     * party_api.php. The two are distinct scripts, so changing one path does not redirect the
     * other.
     */
    @POST("update_politicalparty_api.php")
    fun update_party(@Body body: JsonObject): Call<JsonObject>

    @POST("party_api.php")
    fun party_fetch(@Body body: JsonObject): Call<JsonObject>

    /**
     * The method name carries no hint of its target; the path shows it posts to the
     * personal-information update script. Match calls to scripts by the path string, not the name.
     */
    @POST("update_personal_information_api.php")
    fun pe_api(@Body body: JsonObject): Call<JsonObject>

    /**
     * pc_api and pc_ac_api hit separate scripts whose file names differ only by the "_ac" part, so
     * a one-word slip in the path would silently call the other one.
     */
    @POST("pc_api.php")
    fun pc_api(@Body body: JsonObject): Call<JsonObject>

    @POST("pc_ac_api.php")
    fun pc_ac_api(@Body body: JsonObject): Call<JsonObject>

    /**
     * Like pe_api, the short name hides the target; the path shows this posts to the
     * electoral-information update script.
     */
    @POST("update_electoral_information_api.php")
    fun ee_api(@Body body: JsonObject): Call<JsonObject>

    @POST("prtywrkr_api.php")
    fun prtywrkr_api(@Body body: JsonObject): Call<JsonObject>

    @POST("join_as_prtywrkr_api.php")
    fun join_pw(@Body body: JsonObject): Call<JsonObject>

    /**
     * This path is identical to the one on user_homepage further down. Both methods send the same
     * request, so changing one path without the other makes them diverge.
     */
    @POST("Userprofile/user_api.php")
    fun pi_api(@Body body: JsonObject): Call<JsonObject>

    @POST("ldr_prtywrkr_pollingbooths_api.php")
    fun polling_booth_api(@Body body: JsonObject): Call<JsonObject>

    @POST("ldr_request_for_support_api.php")
    fun request_for_support(@Body body: JsonObject): Call<JsonObject>

    /**
     * The path differs from request_for_support's only by the "insert_" prefix, so the two scripts
     * are easy to swap by mistake when editing.
     */
    @POST("insert_ldr_request_for_support_api.php")
    fun send_request_for_support(@Body body: JsonObject): Call<JsonObject>

    @POST("all_blocked_usermatmates_api.php")
    fun all_blocked_matmates(@Body body: JsonObject): Call<JsonObject>

    @POST("blocked_usermatmates_api.php")
    fun block_matmate(@Body body: JsonObject): Call<JsonObject>

    @POST("unblocked_usermatmates_api.php")
    fun unblock_matmate(@Body body: JsonObject): Call<JsonObject>

    @POST("sent_usermatmates_api.php")
    fun sent_matmates(@Body body: JsonObject): Call<JsonObject>

    @POST("confirm_usermatmates_api.php")
    fun confirm_matmate(@Body body: JsonObject): Call<JsonObject>

    /**
     * The method is named remove_matmate, but the script file is delete_usermatmates_api.php;
     * searches on the server side need the path's wording.
     */
    @POST("delete_usermatmates_api.php")
    fun remove_matmate(@Body body: JsonObject): Call<JsonObject>

    @POST("pending_usermatmates_api.php")
    fun pending_matmates(@Body body: JsonObject): Call<JsonObject>

    @POST("ldr_usermatmates_singlesupport_api.php")
    fun support_matmates(@Body body: JsonObject): Call<JsonObject>

    /**
     * support_leader, insert_support, single_support, search_support and update_support share the
     * ldr_support_following stem. Each prefix (insert_, ldr_index_, search_, update_) selects a
     * different script, so keep the prefix when editing.
     */
    @POST("ldr_support_following_api.php")
    fun support_leader(@Body body: JsonObject): Call<JsonObject>

    @POST("insert_ldr_support_following_api.php")
    fun insert_support(@Body body: JsonObject): Call<JsonObject>

    @POST("ldr_index_supportfollowing_api.php")
    fun single_support(@Body body: JsonObject): Call<JsonObject>

    @POST("search_ldr_support_following_api.php")
    fun search_support(@Body body: JsonObject): Call<JsonObject>

    @POST("update_ldr_support_following_api.php")
    fun update_support(@Body body: JsonObject): Call<JsonObject>

    /**
     * The three Partyworker/ list endpoints that follow take a JsonObject body even though they
     * only fetch lists, because every method in this interface is declared as a POST with a body.
     */
    @POST("Partyworker/languages_api.php")
    fun language_api(@Body body: JsonObject): Call<JsonObject>

    @POST("Partyworker/religions_caste_list_api.php")
    fun caste_api(@Body body: JsonObject): Call<JsonObject>

    @POST("Partyworker/profession_occupation_list_api.php")
    fun profession_api(@Body body: JsonObject): Call<JsonObject>

    @POST("add_usermatmates_api.php")
    fun add_matmate(@Body body: JsonObject): Call<JsonObject>

    @POST("suggest_usermatmates_api.php")
    fun suggest_matmates(@Body body: JsonObject): Call<JsonObject>

    @POST("Users/upload_cover_api.php")
    fun upload_cover(@Body body: JsonObject): Call<JsonObject>

    @POST("Users/upload_profile_api.php")
    fun upload_profile(@Body body: JsonObject): Call<JsonObject>

    @POST("Users/upload_photo_api.php")
    fun upload_photo(@Body body: JsonObject): Call<JsonObject>

    /**
     * photo_albums posts to photo_folder_api.php, while login_user_album_photos further down posts
     * to photo_albumfolder_api.php. The two file names are close but name different scripts.
     */
    @POST("Users/photo_folder_api.php")
    fun photo_albums(@Body body: JsonObject): Call<JsonObject>

    /**
     * This file name has no "_api" suffix, unlike most paths here, so it has to be copied exactly
     * as written.
     */
    @POST("Userprofile/nav_areas.php")
    fun area_api(@Body body: JsonObject): Call<JsonObject>

    @POST("Users/all_photos_api.php")
    fun user_photos(@Body body: JsonObject): Call<JsonObject>

    @POST("Homepage/leader_homepage_api.php")
    fun leader_homepage(@Body body: JsonObject): Call<JsonObject>


    @POST("Homepage/leader_homepage_photos_ldrs_api.php")
    fun homepage_photos_api(@Body body: JsonObject): Call<JsonObject>


    /**
     * This one lives in the Leaders/ folder despite the "homepage" in its method name. Only its
     * neighbours go to the Homepage/ folder.
     */
    @POST("Leaders/leader_api.php")
    fun leader_support_homepage(@Body body: JsonObject): Call<JsonObject>


    @POST("Homepage/leader_homepage_timeline_api.php")
    fun timeline(@Body body: JsonObject): Call<JsonObject>


    /**
     * timeline_data posts to a root-level script, not to Homepage/ like the timeline method above
     * it. The two are separate server files even though their names pair up.
     */
    @POST("yourthought_api.php")
    fun timeline_data(@Body body: JsonObject): Call<JsonObject>


    @POST("Homepage/leader_homepage_support_ldrs_following_api.php")
    fun homepage_following_api(@Body body: JsonObject): Call<JsonObject>


    @POST("Homepage/leader_homepage_support_ldrs_followed_api.php")
    fun homepage_followed_api(@Body body: JsonObject): Call<JsonObject>

    @POST("Homepage/leader_homepage_supporters_ldrs_api.php")
    fun homepage_supporters_api(@Body body: JsonObject): Call<JsonObject>



    @POST("Homepage/leader_homepage_videos_ldrs_api.php")
    fun homepage_videos_api(@Body body: JsonObject): Call<JsonObject>


    /**
     * The Leaders/ block repeats the Homepage/ block's videos, supporters, following, followed and
     * photos scripts under a different folder and file prefix. A change to one block does not
     * carry over to the other.
     */
    @POST("Leaders/leader_videos_ldrs_api.php")
    fun leader_videos_api(@Body body: JsonObject): Call<JsonObject>

    @POST("Leaders/leader_supporters_ldrs_api.php")
    fun leader_supporters_api(@Body body: JsonObject): Call<JsonObject>

    @POST("Leaders/leader_support_ldrs_following_api.php")
    fun leader_following_api(@Body body: JsonObject): Call<JsonObject>


    @POST("Leaders/leader_support_ldrs_followed_api.php")
    fun leader_followed_api(@Body body: JsonObject): Call<JsonObject>

    @POST("Leaders/leader_photos_ldrs_api.php")
    fun leader_photos_api(@Body body: JsonObject): Call<JsonObject>


    /**
     * The AppLeaderPublicProfile/ group pairs list scripts with search scripts (search_followed,
     * search_following, search_supporters, search_pollingbooth_prtywrkr). Each search is its own
     * endpoint, so list and search calls can diverge in the keys they expect.
     */
    @POST("AppLeaderPublicProfile/ldrs_connect_api.php")
    fun appl_connect(@Body body: JsonObject): Call<JsonObject>


    @POST("AppLeaderPublicProfile/ldrs_followed_api.php")
    fun appl_followed(@Body body: JsonObject): Call<JsonObject>


    @POST("AppLeaderPublicProfile/search_followed_api.php")
    fun appl_followed_search(@Body body: JsonObject): Call<JsonObject>


    @POST("AppLeaderPublicProfile/ldrs_following_api.php")
    fun appl_following(@Body body: JsonObject): Call<JsonObject>


    @POST("AppLeaderPublicProfile/search_following_api.php")
    fun appl_following_search(@Body body: JsonObject): Call<JsonObject>


    @POST("AppLeaderPublicProfile/ldrs_prtywrkr_api.php")
    fun appl_partyworker(@Body body: JsonObject): Call<JsonObject>


    /**
     * The search file for this group is search_pollingbooth_prtywrkr_api.php, not search_prtywrkr;
     * the method name appl_partyworker_search does not show that extra word.
     */
    @POST("AppLeaderPublicProfile/search_pollingbooth_prtywrkr_api.php")
    fun appl_partyworker_search(@Body body: JsonObject): Call<JsonObject>


    @POST("AppLeaderPublicProfile/ldrs_photos_api.php")
    fun appl_photos(@Body body: JsonObject): Call<JsonObject>


    /**
     * appl_pwexist targets ldrs_joinme_prtywrkr_api.php, and appl_vexist further down targets
     * ldrs_joinme_volunteer_api.php. Go by these paths, since the method names do not contain the
     * file words.
     */
    @POST("AppLeaderPublicProfile/ldrs_joinme_prtywrkr_api.php")
    fun appl_pwexist(@Body body: JsonObject): Call<JsonObject>


    @POST("AppLeaderPublicProfile/remove_prtywrkr_api.php")
    fun appl_remove_pw(@Body body: JsonObject): Call<JsonObject>


    @POST("AppLeaderPublicProfile/ldrs_supporters_api.php")
    fun appl_supporters(@Body body: JsonObject): Call<JsonObject>


    @POST("AppLeaderPublicProfile/search_supporters_api.php")
    fun appl_supporters_search(@Body body: JsonObject): Call<JsonObject>


    /**
     * appl_v posts to joinme_as_volunteer_api.php. Its path differs from appl_vexist's mainly by
     * the "ldrs_" prefix and word order, so keep the two distinct when editing.
     */
    @POST("AppLeaderPublicProfile/joinme_as_volunteer_api.php")
    fun appl_v(@Body body: JsonObject): Call<JsonObject>


    @POST("AppLeaderPublicProfile/ldrs_joinme_volunteer_api.php")
    fun appl_vexist(@Body body: JsonObject): Call<JsonObject>


    @POST("AppLeaderPublicProfile/ldrs_videos_api.php")
    fun appl_videos(@Body body: JsonObject): Call<JsonObject>


    /**
     * This file name ends in ".php" with no "_api" part, unlike its neighbours in the same folder.
     */
    @POST("AppLeaderPublicProfile/ldrs_add_askme.php")
    fun ask_me(@Body body: JsonObject): Call<JsonObject>


    /**
     * The three Users/ calls that start here work on existing photos (set as profile, set as
     * cover, delete). They are separate from the upload_* scripts above, which post new image
     * data.
     */
    @POST("Users/setprofile_photos_api.php")
    fun update_profile_pic(@Body body: JsonObject): Call<JsonObject>


    @POST("Users/setcover_photos_api.php")
    fun update_cover_pic(@Body body: JsonObject): Call<JsonObject>


    @POST("Users/delete_photos_api.php")
    fun delete_pic(@Body body: JsonObject): Call<JsonObject>


    /**
     * These two scripts sit at the root, while user_videos and user_mymatmates further down go to
     * similarly named scripts under Userprofile/. They are different endpoints.
     */
    @POST("uservideos_api.php")
    fun login_user_videos(@Body body: JsonObject): Call<JsonObject>


    @POST("usermatmates_api.php")
    fun all_matmates(@Body body: JsonObject): Call<JsonObject>


    @POST("Users/photo_albumfolder_api.php")
    fun login_user_album_photos(@Body body: JsonObject): Call<JsonObject>


    /**
     * The Partyworker/ booth and voter-list block follows. Active and deactive booth lists come
     * from two separate scripts, not from one script with a flag in the body.
     */
    @POST("Partyworker/active_pollingbooths_api.php")
    fun prtyworker_active_booth(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/deactive_pollingbooths_api.php")
    fun prtyworker_deactive_booth(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/prtywrkr_voterslist_api.php")
    fun prtyworker_voterlist(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/pollingbooth_prtywrkr_api.php")
    fun prtyworker_pollingbooth(@Body body: JsonObject): Call<JsonObject>


    /**
     * The method name says voter_count_dial, but the script file is add_dial_number_api.php;
     * server-side lookups need the path's wording.
     */
    @POST("Partyworker/add_dial_number_api.php")
    fun voter_count_dial(@Body body: JsonObject): Call<JsonObject>

    @POST("Partyworker/remove_btn_voterlist_api.php")
    fun prtyworker_remove_voter(@Body body: JsonObject): Call<JsonObject>

    @POST("Partyworker/addmatmate_btn_api.php")
    fun prtyworker_addmatmate(@Body body: JsonObject): Call<JsonObject>

    @POST("Partyworker/user_prtywrkr_dashboard_api.php")
    fun prtyworker_dashboard(@Body body: JsonObject): Call<JsonObject>

    @POST("Partyworker/prtywrkr_my_voterslist_api.php")
    fun prtyworker_myvoterlist(@Body body: JsonObject): Call<JsonObject>


    /**
     * The path carries "_btn_" like the other Partyworker/ action scripts (remove_btn,
     * addmatmate_btn), which separates them from the list-fetching scripts nearby.
     */
    @POST("Partyworker/addtomylist_btn_voterlist_api.php")
    fun prtyworker_addtomylist_voter(@Body body: JsonObject): Call<JsonObject>




    /**
     * Fetching and submitting validation use two different scripts. The submit path spells
     * "votersvalidete", so copy the string as written.
     */
    @POST("Partyworker/votervalidation_api.php")
    fun voter_validation_fetch(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/submit_votersvalidete_api.php")
    fun voter_validation_submit(@Body body: JsonObject): Call<JsonObject>


    /**
     * The voter_* readers from here to voter_socialmedia each fetch one section of a voter record
     * from its own script. The update_voter_* methods further down post to scripts named with an
     * "update_" prefix on a similar stem.
     */
    @POST("Partyworker/voter_personal_information_api.php")
    fun voter_personal(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/voter_electoral_constituencies_api.php")
    fun voter_electoral(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/voter_languages_api.php")
    fun voter_language(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/voter_education_profession_api.php")
    fun voter_edu_prof(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/voter_religion_caste_api.php")
    fun voter_religioncaste(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/voter_party_supporters_api.php")
    fun voter_party(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/voter_leader_support_api.php")
    fun voter_leader_support(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/voter_influencers_api.php")
    fun voter_influencer(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/voter_social_media_api.php")
    fun voter_socialmedia(@Body body: JsonObject): Call<JsonObject>


    /**
     * Update scripts are named "update_" plus a stem close to the matching reader, as in
     * voter_personal_information_api.php versus update_voter_personalinformation_api.php. The
     * stems are not always identical, so check both strings.
     */
    @POST("Partyworker/update_voter_personalinformation_api.php")
    fun voter_update_personal(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/update_voter_languages_api.php")
    fun voter_update_language(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/update_voter_education_profession_api.php")
    fun voter_update_edu_prof(@Body body: JsonObject): Call<JsonObject>



    @POST("Partyworker/update_voter_religion_caste_api.php")
    fun voter_update_religioncaste(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/update_voter_party_supporters_api.php")
    fun voter_update_party(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/update_voter_leader_support_api.php")
    fun voter_update_leader_support(@Body body: JsonObject): Call<JsonObject>


    @POST("Partyworker/update_voter_social_media_api.php")
    fun voter_update_socialmedia(@Body body: JsonObject): Call<JsonObject>


    /**
     * The mobile-number update has no reader with a matching stem in this interface, so callers
     * must take the current number from another reply.
     */
    @POST("Partyworker/update_voter_mobileno_api.php")
    fun voter_update_mobile(@Body body: JsonObject): Call<JsonObject>

    /**
     * Same path as pi_api above, so both methods issue the same request. Keep them in step if the
     * script moves.
     */
    @POST("Userprofile/user_api.php")
    fun user_homepage(@Body body: JsonObject): Call<JsonObject>

    /**
     * send_request, pending_request and app_download each go to a different
     * Partyworker/voter_app_* or voter_pending_* script. The generic method names do not show
     * which one, so read the path.
     */
    @POST("Partyworker/voter_app_create_support_api.php")
    fun send_request(@Body body: JsonObject): Call<JsonObject>

    @POST("Partyworker/voter_pending_app_download_api.php")
    fun pending_request(@Body body: JsonObject): Call<JsonObject>

    @POST("Partyworker/voter_app_download_api.php")
    fun app_download(@Body body: JsonObject): Call<JsonObject>




    /**
     * The Userprofile/ manifesto block follows. It lists, filters by active or deactive, adds,
     * edits, updates and views through one script per action.
     */
    @POST("Userprofile/user_myleaders_api.php")
    fun user_myleaders(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/user_mymatmates_api.php")
    fun user_mymatmates(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/user_videos_api.php")
    fun user_videos(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/manifestos_api.php")
    fun user_manifesto_all(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/active_manifestos_api.php")
    fun user_manifesto_active(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/deactive_manifestos_api.php")
    fun user_manifesto_deactive(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/add_manifestos_api.php")
    fun user_manifesto_add(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/update_manifestos_api.php")
    fun user_manifesto_update(@Body body: JsonObject): Call<JsonObject>

    /**
     * user_manifesto_edit and user_manifesto_update call edit_manifestos_api.php and
     * update_manifestos_api.php respectively. They are separate scripts, so a caller needing both
     * steps must issue two requests.
     */
    @POST("Userprofile/edit_manifestos_api.php")
    fun user_manifesto_edit(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/viewmore_manifestos_api.php")
    fun user_manifesto_view(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/manifestos_peoplesupporters_api.php")
    fun user_manifesto_view_people(@Body body: JsonObject): Call<JsonObject>

    /**
     * The CMS/Assambly/ manifesto block mirrors several Userprofile/ manifesto file names under
     * another folder. The "all" list here is leader_manifestos_api.php rather than
     * manifestos_api.php.
     */
    @POST("CMS/Assambly/active_manifestos_api.php")
    fun private_active_manifesto(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/leader_manifestos_api.php")
    fun private_manifestos(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/deactive_manifestos_api.php")
    fun private_deactive_manifesto(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/add_manifestos_api.php")
    fun private_create_manifesto(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/edit_manifestos_api.php")
    fun private_edit_manifesto(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/viewmore_manifestos_api.php")
    fun private_view_manifesto(@Body body: JsonObject): Call<JsonObject>

    /**
     * The category-level script appears only in the CMS/Assambly/ block; no Userprofile/ method in
     * this interface posts to a manifesto category path.
     */
    @POST("CMS/Assambly/manifesto_category_level_api.php")
    fun private_category_manifestos(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/update_manifestos_api.php")
    fun private_update_manifesto(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/other_events_api.php")
    fun user_other_events(@Body body: JsonObject): Call<JsonObject>

    /**
     * Supporting and starring a manifesto each have their own add and remove scripts (support_api
     * and remove_support_api, star_active and star_deactive), so undoing an action posts to a
     * different path.
     */
    @POST("Userprofile/support_api.php")
    fun user_support_manifesto(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/star_active_manifestos_api.php")
    fun user_star_manifesto(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/remove_support_api.php")
    fun user_notsupport_manifesto(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/star_deactive_manifestos_api.php")
    fun user_notstar_manifesto(@Body body: JsonObject): Call<JsonObject>

    /**
     * The complaint and suggestion scripts from here on have no "_api" suffix. Each has separate
     * add, all and own-list paths.
     */
    @POST("Userprofile/add_complaints.php")
    fun user_complaint(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/all_complaints.php")
    fun user_all_complaint(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/complaints.php")
    fun user_mine_complaint(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/add_suggestion.php")
    fun user_suggestion(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/all_suggestion.php")
    fun user_all_suggestion(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/suggestion.php")
    fun user_mine_suggestion(@Body body: JsonObject): Call<JsonObject>



    /**
     * The Userprofile/ events block runs to user_rsvp_list. It covers listing, details, joining,
     * searching, creation, edit and update, guests, RSVPs, and activation, each through its own
     * script.
     */
    @POST("Userprofile/events_api.php")
    fun user_all_events(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/mostpopular_events_api.php")
    fun user_mostpopular_event(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/event_details_api.php")
    fun user_detail_event(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/leaders_events_api.php")
    fun user_leader_events(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/event_join_api.php")
    fun user_join_event(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/event_removejoin_api.php")
    fun user_removejoin_event(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/search_events_api.php")
    fun user_search_event(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/locationpin_event_api.php")
    fun user_location_event(@Body body: JsonObject): Call<JsonObject>

    /**
     * Creating an event uses add_event_api.php, while loading it for editing and saving changes
     * use edit_event_api.php and update_event_api.php. Three scripts cover one event's lifecycle.
     */
    @POST("Userprofile/add_event_api.php")
    fun user_create_events(@Body body: JsonObject): Call<JsonObject>



    @POST("Userprofile/edit_event_api.php")
    fun user_edit_event(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/update_event_api.php")
    fun user_update_event(@Body body: JsonObject): Call<JsonObject>


    @POST("Userprofile/add_event_guest_api.php")
    fun user_add_guest(@Body body: JsonObject): Call<JsonObject>


    @POST("Userprofile/add_event_rsvp_api.php")
    fun user_add_rsvp(@Body body: JsonObject): Call<JsonObject>


    @POST("Userprofile/guest_supporters_api.php")
    fun user_guest_supporters(@Body body: JsonObject): Call<JsonObject>


    @POST("Userprofile/guestleader_api.php")
    fun user_guest_leaders(@Body body: JsonObject): Call<JsonObject>


    @POST("Userprofile/guest_prtywrkr_api.php")
    fun user_guest_pw(@Body body: JsonObject): Call<JsonObject>


    @POST("Userprofile/search_guest_supporters_api.php")
    fun user_guest_search_supporters(@Body body: JsonObject): Call<JsonObject>


    @POST("Userprofile/search_guestleader_api.php")
    fun user_guest_search_leaders(@Body body: JsonObject): Call<JsonObject>


    @POST("Userprofile/search_guest_prtywrkr_api.php")
    fun user_guest_search_pw(@Body body: JsonObject): Call<JsonObject>


    /**
     * The paths spell "rvsp" while the method names say rsvp. The server file name is the path
     * string, so searches for these scripts must use the path's spelling.
     */
    @POST("Userprofile/rvsp_supporters_api.php")
    fun user_rsvp_supporters(@Body body: JsonObject): Call<JsonObject>


    @POST("Userprofile/rvspleader_api.php")
    fun user_rsvp_leaders(@Body body: JsonObject): Call<JsonObject>


    @POST("Userprofile/rvsp_prtywrkr_api.php")
    fun user_rsvp_pw(@Body body: JsonObject): Call<JsonObject>


    @POST("Userprofile/search_rvsp_supporters_api.php")
    fun user_rsvp_search_supporters(@Body body: JsonObject): Call<JsonObject>


    @POST("Userprofile/search_rvspleader_api.php")
    fun user_rsvp_search_leaders(@Body body: JsonObject): Call<JsonObject>



    @POST("Userprofile/search_rvsp_prtywrkr_api.php")
    fun user_rsvp_search_pw(@Body body: JsonObject): Call<JsonObject>

    /**
     * user_deactive_events lists deactivated events through deactive_events_api.php.
     * user_makeactive_event and user_makedeactive_events change one event through the "_btn_"
     * scripts.
     */
    @POST("Userprofile/deactive_events_api.php")
    fun user_deactive_events(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/active_btn_event_api.php")
    fun user_makeactive_event(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/deactive_btn_event_api.php")
    fun user_makedeactive_events(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/updateguest_event_api.php")
    fun user_update_guest(@Body body: JsonObject): Call<JsonObject>


    @POST("Userprofile/added_guest_api.php")
    fun user_guest_list(@Body body: JsonObject): Call<JsonObject>


    @POST("Userprofile/remove_guest_api.php")
    fun user_remove_guest(@Body body: JsonObject): Call<JsonObject>


    /**
     * Removing an event uses removed_btn_event_api.php, with "removed" rather than "remove",
     * unlike the neighbouring remove_guest and remove_rsvp paths.
     */
    @POST("Userprofile/removed_btn_event_api.php")
    fun user_remove_event(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/remove_rsvp_api.php")
    fun user_remove_rsvp(@Body body: JsonObject): Call<JsonObject>

    @POST("Userprofile/added_rsvp_api.php")
    fun user_rsvp_list(@Body body: JsonObject): Call<JsonObject>

    /**
     * The CMS/Assambly/ leader-following block pairs dashboard lists with separate search_ scripts
     * and separate activate and deactivate scripts. Each state change posts to its own path.
     */
    @POST("CMS/Assambly/dashboard_following_leader_api.php")
    fun private_following_leader(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/find_followed_leader_api.php")
    fun private_find_followed_leader(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/add_followed_leader_api.php")
    fun private_add_followed_leader(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/search_deactive_follow_leader_api.php")
    fun private_search_deactive_leader(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/deactive_follow_leader_api.php")
    fun private_deactive_leader(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/dashboard_active_follow_leader_api.php")
    fun private_activate_leader(@Body body: JsonObject): Call<JsonObject>

    /**
     * Deactivating differs between the following and followed dashboards, and each has its own
     * script. Using the wrong one of these two similar methods targets the other list.
     */
    @POST("CMS/Assambly/dashboard_deactive_following_leader_api.php")
    fun private_deactivate_following_leader(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/dashboard_deactive_followed_leader_api.php")
    fun private_deactivate_followed_leader(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/dashboard_followed_leader_api.php")
    fun private_followed_leader(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/dashboard_supporters_api.php")
    fun private_all_supporters(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/search_dashboard_following_leader_api.php")
    fun private_search_following_leader(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/search_find_followed_leader_api.php")
    fun private_search_find_leader(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/search_dashboard_followed_leader_api.php")
    fun private_search_followed_leader(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/search_dashboard_supporters_api.php")
    fun private_search_supporters(@Body body: JsonObject): Call<JsonObject>

    /**
     * From here the CMS/Assambly/ events block mirrors the Userprofile/ events block file by file
     * under another folder. The methods are interleaved in a different order, so match them by
     * path rather than by position.
     */
    @POST("CMS/Assambly/add_event_api.php")
    fun private_create_events(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/removed_btn_event_api.php")
    fun private_remove_event(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/guest_supporters_api.php")
    fun private_guest_supporters(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/event_join_api.php")
    fun private_join_event(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/active_btn_event_api.php")
    fun private_active_events(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/deactive_btn_event_api.php")
    fun private_deactive_events(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/locationpin_event_api.php")
    fun private_location_event(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/deactive_events_api.php")
    fun private_all_deactive_events(@Body body: JsonObject): Call<JsonObject>

    /**
     * Here the full event list is all_events_api.php, whereas the Userprofile/ counterpart
     * user_all_events posts to events_api.php.
     */
    @POST("CMS/Assambly/all_events_api.php")
    fun private_events(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/event_details_api.php")
    fun private_more_events(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/guestleader_api.php")
    fun private_guest_leaders(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/search_guest_prtywrkr_api.php")
    fun private_guest_search_pw(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/search_rvsp_prtywrkr_api.php")
    fun private_rsvp_search_pw(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/added_guest_api.php")
    fun private_guest_list(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/guest_prtywrkr_api.php")
    fun private_guest_pw(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/other_events_api.php")
    fun private_other_events(@Body body: JsonObject): Call<JsonObject>



    @POST("CMS/Assambly/updateguest_event_api.php")
    fun private_update_guest(@Body body: JsonObject): Call<JsonObject>



    @POST("CMS/Assambly/remove_guest_api.php")
    fun private_remove_guest(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/update_event_api.php")
    fun private_update_events(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/mostpopular_events_api.php")
    fun private_mostpopular_event(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/add_event_rsvp_api.php")
    fun private_add_rsvp(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/rvsp_prtywrkr_api.php")
    fun private_rsvp_pw(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/search_events_api.php")
    fun private_search_event(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/edit_event_api.php")
    fun private_edit_event(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/add_event_guest_api.php")
    fun private_add_guest(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/remove_rsvp_api.php")
    fun private_remove_rsvp(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/added_rsvp_api.php")
    fun private_rsvp_list(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/rvsp_supporters_api.php")
    fun private_rsvp_supporters(@Body body: JsonObject): Call<JsonObject>

    /**
     * The manifesto star and support calls for CMS/Assambly/ are placed among the event methods
     * here, not in the manifesto block above. They still post to manifesto scripts in the
     * CMS/Assambly/ folder.
     */
    @POST("CMS/Assambly/star_active_manifestos_api.php")
    fun private_star_manifesto(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/rvspleader_api.php")
    fun private_rsvp_leaders(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/search_rvspleader_api.php")
    fun private_rsvp_search_leaders(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/remove_support_api.php")
    fun private_notsupport_manifesto(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/star_deactive_manifestos_api.php")
    fun private_notstar_manifesto(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/support_api.php")
    fun private_support_manifesto(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/event_removejoin_api.php")
    fun private_removejoin_event(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/search_rvsp_supporters_api.php")
    fun private_rsvp_search_supporters(@Body body: JsonObject): Call<JsonObject>

    @POST("CMS/Assambly/search_guest_supporters_api.php")
    fun private_guest_search_supporters(@Body body: JsonObject): Call<JsonObject>

    /**
     * The last of the CMS/Assambly/ guest searches. Together with private_guest_search_supporters
     * and private_guest_search_pw, it mirrors the three Userprofile/ guest search scripts.
     */
    @POST("CMS/Assambly/search_guestleader_api.php")
    fun private_guest_search_leaders(@Body body: JsonObject): Call<JsonObject>



}
