/*
 * Wraps a set of server endpoints behind methods that return nothing. Each method builds a
 * JsonObject request body from its arguments or from LeaderData properties, logs it, and enqueues
 * the call returned by the shared ApiService. When a response arrives, its body is turned back
 * into a string and parsed by Gson into a response class. For lookup data, the parsed fields are
 * copied into a list class; for actions, the reply is reduced to a status. In both cases the
 * result is published on RxBus, so callers receive results only by subscribing to the matching
 * event type. The methods share only the ApiService field, keep no state between calls, and
 * publish nothing when a request fails in transport.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.LeaderData
import com.pro.betaggn.network.appleader.AppLeaderConnectClass
import com.pro.betaggn.network.appleader.AppLeaderConnectSubsClass
import com.pro.betaggn.network.appleader.ConnectList
import com.pro.betaggn.network.appleader.PartyWorkerExistClass
import com.pro.betaggn.network.appleader.PartyWorkerExistList
import com.pro.betaggn.network.appleader.PartyWorkerExistSubsClass
import com.pro.betaggn.network.appleader.VCheckSubsClass
import com.pro.betaggn.network.appleader.VolunteerExistClass
import com.pro.betaggn.network.helperapi.AreaDataClass
import com.pro.betaggn.network.helperapi.AreaList
import com.pro.betaggn.network.helperapi.AreaListSubsClass
import com.pro.betaggn.network.helperapi.CasteDataClass
import com.pro.betaggn.network.helperapi.CasteList
import com.pro.betaggn.network.helperapi.CasteListSubsClass
import com.pro.betaggn.network.helperapi.LanguageDataClass
import com.pro.betaggn.network.helperapi.LanguageList
import com.pro.betaggn.network.helperapi.LanguageListSubsClass
import com.pro.betaggn.network.helperapi.PartyDataList
import com.pro.betaggn.network.helperapi.PartyListDataClass
import com.pro.betaggn.network.helperapi.PartyListSubClass
import com.pro.betaggn.network.helperapi.PartyWrkrDataClass
import com.pro.betaggn.network.helperapi.PartyWrksSubclass
import com.pro.betaggn.network.helperapi.Partylist
import com.pro.betaggn.network.helperapi.PcAcDataClass
import com.pro.betaggn.network.helperapi.PcAcListData
import com.pro.betaggn.network.helperapi.PcAcSubClass
import com.pro.betaggn.network.helperapi.PcDataClass
import com.pro.betaggn.network.helperapi.PcListData
import com.pro.betaggn.network.helperapi.PcSubsClass
import com.pro.betaggn.network.helperapi.PoliticalDataClass
import com.pro.betaggn.network.helperapi.PoliticalList
import com.pro.betaggn.network.helperapi.PoliticalListSubsClass
import com.pro.betaggn.network.helperapi.PollingStationDataClass
import com.pro.betaggn.network.helperapi.PollingStationList
import com.pro.betaggn.network.helperapi.PollingStationSubClass
import com.pro.betaggn.network.helperapi.ProfessionDataClass
import com.pro.betaggn.network.helperapi.ProfessionList
import com.pro.betaggn.network.helperapi.ProfessionListSubsClass
import com.pro.betaggn.network.helperapi.StatesDataClass
import com.pro.betaggn.network.helperapi.StatesListData
import com.pro.betaggn.network.helperapi.StatesSubsClass
import com.pro.betaggn.network.photos.FolderDataList
import com.pro.betaggn.network.photos.PhotoFoldersSubsClass
import com.pro.betaggn.network.photos.PhotosAlbumFolderClass
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state besides the service handle, so separate instances behave the same and any method
 * may be called at any time, repeatedly, with each call producing its own independent request.
 */
class HelperApiCalls {

    /**
     * Taken once per helper from a freshly created LeaderData; every method below enqueues its
     * request through this handle.
     */
    val call: ApiService = LeaderData().call

    /**
     * Requests the full state list with an empty body. On status 200 it publishes a
     * StatesSubsClass holding one StatesListData per returned state, built from its number, name,
     * abbreviation and secure code in that order.
     */
    fun state_api_call() {
        val json = JsonObject()
        // The body is empty here, so the log line shows {}.
        Log.d("json :", "" + json.toString())
        // The service method's result is nullable. When it is null, the safe call skips enqueue,
        // so no request goes out and no event is ever published.
        val str = call.state_api(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                // Retrofit also calls onResponse for HTTP error codes, where body() is null.
                // Kotlin's toString on null gives the text "null", which Gson parses to null, so
                // the elvis return below ends the callback without publishing anything.
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    // A Gson instance with default settings is created per response, so JSON keys
                    // bind to the response class fields by their declared names or annotations.
                    val gson = GsonBuilder().create()
                    val sdcObj: StatesDataClass = gson.fromJson(result, StatesDataClass::class.java) ?: return
                    // status is a field inside the parsed JSON, not the HTTP code. Any value other
                    // than 200 falls through this when and publishes nothing, leaving subscribers
                    // without an event.
                    when (sdcObj.status) {
                        200 -> {
                            val list = ArrayList<StatesListData>()
                            for (i in sdcObj.data) {
                                list.add(StatesListData(i.lsstate_no_CURRENT, i.statename, i.state_abbr, i.state_secure_code))
                            }
                            // An empty data array still reaches this line, so a 200 reply with no
                            // states publishes an empty list rather than nothing.
                            RxBus.publish(StatesSubsClass(list))
                        }
                    }
                }
            }

            // Transport failures, such as no connection or a timeout, end here without logging or
            // publishing. The same holds for every onFailure below.
            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }

        })
    }

    /**
     * Fetches the PC entries for one state, sending the given code as txtstatecode. On status 200
     * it publishes a PcSubsClass in which each entry is reduced to its name and secure code.
     */
    fun pc_api_call(state_scode: String) {
        val json = JsonObject()
        json.addProperty("txtstatecode", state_scode)
        Log.d("json :", "" + json.toString())
        val str = call.pc_api(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val pdcObj: PcDataClass = gson.fromJson(result, PcDataClass::class.java) ?: return
                    when (pdcObj.status) {
                        200 -> {
                            val list = ArrayList<PcListData>()
                            for (i in pdcObj.data) {
                                // Only two of the response fields are kept; any other fields the
                                // parsed entries carry are dropped before publishing.
                                list.add(PcListData(i.pc_name, i.pc_secure_code))
                            }
                            RxBus.publish(PcSubsClass(list))
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Same flow as pc_api_call, but the body carries both the state code and the PC code. On
     * status 200 it publishes a PcAcSubClass built from each entry's pc_ac_name and
     * pc_ac_secure_code.
     */
    fun pc_ac_api_call(state_scode: String, pccode: String) {
        val json = JsonObject()
        json.addProperty("txtstatecode", state_scode)
        json.addProperty("txtpccode", pccode)
        Log.d("json :", "" + json.toString())
        val str = call.pc_ac_api(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val padcObj: PcAcDataClass = gson.fromJson(result, PcAcDataClass::class.java) ?: return
                    when (padcObj.status) {
                        200 -> {
                            val list = ArrayList<PcAcListData>()
                            for (i in padcObj.data) {
                                list.add(PcAcListData(i.pc_ac_name, i.pc_ac_secure_code))
                            }
                            RxBus.publish(PcAcSubClass(list))
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Sends the leader and user codes. On status 200 it walks every element of data, and each
     * element carries its own Success and Pending arrays of polling stations.
     */
    fun party_worker_api(leadercode: String, usercode: String) {
        val json = JsonObject()
        json.addProperty("txtldrcode", leadercode)
        json.addProperty("txtusercode", usercode)
        Log.d("json :", "" + json.toString())
        val str = call.prtywrkr_api(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val pwdcObj: PartyWrkrDataClass = gson.fromJson(result, PartyWrkrDataClass::class.java) ?: return
                    when (pwdcObj.status) {
                        200 -> {
                            // Publishes one event per data element, not one for the whole
                            // response. If data holds two elements, subscribers receive two
                            // PartyWrksSubclass events, each with that element's success and
                            // pending stations. An empty data array publishes nothing at all.
                            for (i in pwdcObj.data) {
                                // Both lists are created inside the loop, so each event carries
                                // only the stations of its own element and never accumulates
                                // entries from earlier ones.
                                val list_success = ArrayList<PartyDataList>()
                                val list_pending = ArrayList<PartyDataList>()
                                for (j in i.Success) {
                                    // Success and Pending stations are mapped identically, by
                                    // number, name and secure code, so a PartyDataList does not
                                    // record which group it came from; only its position in the
                                    // event tells that.
                                    list_success.add(PartyDataList(j.polling_station_no, j.polling_station_name, j.polling_station_secure_code))
                                }
                                for (j in i.Pending) {
                                    list_pending.add(PartyDataList(j.polling_station_no, j.polling_station_name, j.polling_station_secure_code))
                                }
                                RxBus.publish(PartyWrksSubclass(list_success, list_pending))
                            }
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Takes no arguments. The state abbreviation, AC code and state code come from LeaderData
     * properties, each read from a separately created LeaderData instance.
     */
    fun polling_booth_api() {
        val json = JsonObject()
        json.addProperty("txtldrstateabbr", LeaderData().leader_state_abbr)
        json.addProperty("txtldraccode", LeaderData().leader_ac_code)
        json.addProperty("txtldrstatecode", LeaderData().leader_state_code)
        Log.d("json :", "" + json.toString())
        val str = call.polling_booth_api(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val psdcObj: PollingStationDataClass = gson.fromJson(result, PollingStationDataClass::class.java) ?: return
                    when (psdcObj.status) {
                        200 -> {
                            val list = ArrayList<PollingStationList>()
                            for (stations in psdcObj.data) {
                                // Each station keeps its number plus the locality name and
                                // locality secure code fields of the response.
                                list.add(PollingStationList(stations.polling_station_no, stations.locality_polling_station_name, stations.locality_polling_station_secure_code))
                            }
                            // Unlike the other list events, this one also carries the status,
                            // which can only be 200 at this point because of the enclosing when.
                            RxBus.publish(PollingStationSubClass(psdcObj.status, list))
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Fetches the party list with an empty body. Each Partylist keeps the party's name,
     * abbreviation, secure code, symbol and symbol image id, passed positionally.
     */
    fun political_party_list() {
        val json = JsonObject()
        Log.d("json :", "" + json.toString())
        val str = call.party_fetch(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val pldcObj: PartyListDataClass = gson.fromJson(result, PartyListDataClass::class.java) ?: return
                    when (pldcObj.status) {
                        200 -> {
                            val list = ArrayList<Partylist>()
                            for (i in pldcObj.data) {
                                list.add(Partylist(i.prty_name, i.prty_abbr, i.prty_secure_code, i.prty_symbol, i.symbol_imageid))
                            }
                            RxBus.publish(PartyListSubClass(list))
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Uses the key names form_user_Id and to_user_Id rather than the txt-prefixed keys of the
     * other matmate calls, and sends no leader code.
     */
    fun add_matmates_api(fromuserid: String, touserid: String) {
        val json = JsonObject()
        json.addProperty("form_user_Id", fromuserid)
        json.addProperty("to_user_Id", touserid)
        Log.d("json :", "" + json.toString())
        val str = call.add_matmate(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val bdcObj: BaseDataClass = gson.fromJson(result, BaseDataClass::class.java) ?: return
                    // Publishes for every parsed status, not just 200, and forwards the server's
                    // status_message, so a subscriber must read the status field to decide whether
                    // the action succeeded.
                    RxBus.publish(StatusCheckEventClass(bdcObj.status, bdcObj.status_message))
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * The leader code comes from LeaderData().leader_unique_id, while usercode and matmatecode go
     * out as txtusercode and txtuserconnectId. The remove, confirm, block and unblock calls share
     * this exact body and differ only in the service method they call.
     */
    fun remove_matmates_api(usercode: String, matmatecode: String) {
        val json = JsonObject()
        json.addProperty("txtldrcode", LeaderData().leader_unique_id)
        json.addProperty("txtusercode", usercode)
        json.addProperty("txtuserconnectId", matmatecode)
        Log.d("json :", "" + json.toString())
        val str = call.remove_matmate(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val bdcObj: BaseDataClass = gson.fromJson(result, BaseDataClass::class.java) ?: return
                    // The event holds no marker of which of the four matmate actions produced it;
                    // it carries only the status and the server's message.
                    RxBus.publish(StatusCheckEventClass(bdcObj.status, bdcObj.status_message))
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Same body as remove_matmates_api, sent to confirm_matmate. It publishes a
     * StatusCheckEventClass with the server's status and message for any status value.
     */
    fun confirm_matmates_api(usercode: String, matmatecode: String) {
        val json = JsonObject()
        json.addProperty("txtldrcode", LeaderData().leader_unique_id)
        json.addProperty("txtusercode", usercode)
        json.addProperty("txtuserconnectId", matmatecode)
        Log.d("json :", "" + json.toString())
        val str = call.confirm_matmate(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val bdcObj: BaseDataClass = gson.fromJson(result, BaseDataClass::class.java) ?: return
                    RxBus.publish(StatusCheckEventClass(bdcObj.status, bdcObj.status_message))
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Same body as remove_matmates_api, sent to block_matmate. The resulting event is built the
     * same way.
     */
    fun block_matmates_api(usercode: String, matmatecode: String) {
        val json = JsonObject()
        json.addProperty("txtldrcode", LeaderData().leader_unique_id)
        json.addProperty("txtusercode", usercode)
        json.addProperty("txtuserconnectId", matmatecode)
        Log.d("json :", "" + json.toString())
        val str = call.block_matmate(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val bdcObj: BaseDataClass = gson.fromJson(result, BaseDataClass::class.java) ?: return
                    RxBus.publish(StatusCheckEventClass(bdcObj.status, bdcObj.status_message))
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Same body as remove_matmates_api, sent to unblock_matmate. The resulting event is built the
     * same way.
     */
    fun unblock_matmates_api(usercode: String, matmatecode: String) {
        val json = JsonObject()
        json.addProperty("txtldrcode", LeaderData().leader_unique_id)
        json.addProperty("txtusercode", usercode)
        json.addProperty("txtuserconnectId", matmatecode)
        Log.d("json :", "" + json.toString())
        val str = call.unblock_matmate(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val bdcObj: BaseDataClass = gson.fromJson(result, BaseDataClass::class.java) ?: return
                    RxBus.publish(StatusCheckEventClass(bdcObj.status, bdcObj.status_message))
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Sends the leader, user and photo id. The event carries the fixed text "profile" instead of
     * the server message, which separates it from the cover and delete events that share the same
     * event class.
     */
    fun update_profilepic_api(usercode: String, imageid: String) {
        val json = JsonObject()
        json.addProperty("txtldrcode", LeaderData().leader_unique_id)
        json.addProperty("txtusercode", usercode)
        json.addProperty("txtphotoId", imageid)
        Log.d("json :", "" + json.toString())
        val str = call.update_profile_pic(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val bdcObj: BaseDataClass = gson.fromJson(result, BaseDataClass::class.java) ?: return
                    // The server's status_message is discarded here; only the status value reaches
                    // subscribers.
                    RxBus.publish(StatusCheckEventClass(bdcObj.status, "profile"))
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Unlike the profile and cover updates, the body holds no leader code, only the user and the
     * photo id. The event is tagged "delete" for any status value.
     */
    fun delete_pic_api(usercode: String, imageid: String) {
        val json = JsonObject()
        json.addProperty("txtusercode", usercode)
        json.addProperty("txtphotoId", imageid)
        Log.d("json :", "" + json.toString())
        val str = call.delete_pic(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val bdcObj: BaseDataClass = gson.fromJson(result, BaseDataClass::class.java) ?: return
                    RxBus.publish(StatusCheckEventClass(bdcObj.status, "delete"))
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Same body as update_profilepic_api, sent to update_cover_pic. The event is tagged "cover".
     */
    fun update_cover_api(usercode: String, imageid: String) {
        val json = JsonObject()
        json.addProperty("txtldrcode", LeaderData().leader_unique_id)
        json.addProperty("txtusercode", usercode)
        json.addProperty("txtphotoId", imageid)
        Log.d("json :", "" + json.toString())
        val str = call.update_cover_pic(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val bdcObj: BaseDataClass = gson.fromJson(result, BaseDataClass::class.java) ?: return
                    RxBus.publish(StatusCheckEventClass(bdcObj.status, "cover"))
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Lists a user's album folders. On status 200, each FolderDataList keeps the album name, photo
     * title, URL, unique id and photo count taken from one data entry, in that order.
     */
    fun photo_folder_api(usercode: String) {
        val json = JsonObject()
        json.addProperty("txtusercode", usercode)
        Log.d("json :", "" + json.toString())
        val str = call.photo_albums(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val pafcObj: PhotosAlbumFolderClass = gson.fromJson(result, PhotosAlbumFolderClass::class.java) ?: return
                    when (pafcObj.status) {
                        200 -> {
                            // Declared var but never reassigned; a fresh list is still built on
                            // every response.
                            var list = ArrayList<FolderDataList>()
                            for (i in pafcObj.data) {
                                list.add(FolderDataList(i.album_name, i.photo_title, i.photo_URL, i.photo_unique_id, i.photos_num))
                            }
                            RxBus.publish(PhotoFoldersSubsClass(list))
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Parameter order differs from key order. usercode is sent as the sender, matmatecode as the
     * receiver, and candicode as txtcandicode, even though candicode is the second parameter.
     * Swapping the last two arguments at a call site would send the codes under the wrong keys.
     */
    fun send_requestforsupport(usercode: String, candicode: String, matmatecode: String) {
        val json = JsonObject()
        json.addProperty("txtldrcode", LeaderData().leader_unique_id)
        json.addProperty("txtsendercode", usercode)
        json.addProperty("txtreceivercode", matmatecode)
        json.addProperty("txtcandicode", candicode)
        Log.d("json :", "" + json.toString())
        val str = call.send_request_for_support(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val bdcObj: BaseDataClass = gson.fromJson(result, BaseDataClass::class.java) ?: return
                    // Tagged "SendRequestForSupport" whatever the status, with the server message
                    // dropped.
                    RxBus.publish(StatusCheckEventClass(bdcObj.status, "SendRequestForSupport"))
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Sends the subject and question under askme_ keys together with the leader and user codes.
     * The event tag is "Askme" whatever status arrives.
     */
    fun ask_me_leader(usercode: String, subject: String, question: String) {
        val json = JsonObject()
        json.addProperty("txtldrcode", LeaderData().leader_unique_id)
        json.addProperty("txtusercode", usercode)
        json.addProperty("askme_subject", subject)
        json.addProperty("askme_question", question)
        Log.d("json :", "" + json.toString())
        val str = call.ask_me(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val bdcObj: BaseDataClass = gson.fromJson(result, BaseDataClass::class.java) ?: return
                    RxBus.publish(StatusCheckEventClass(bdcObj.status, "Askme"))
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Needs only the leader code. On status 200, each data entry becomes a ConnectList of thirteen
     * contact fields: name, phone and mobile numbers, email, three addresses, website, and five
     * social user ids.
     */
    fun connect_leader() {
        val json = JsonObject()
        json.addProperty("txtldrcode", LeaderData().leader_unique_id)
        Log.d("json :", "" + json.toString())
        val str = call.appl_connect(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val alcObj: AppLeaderConnectClass = gson.fromJson(result, AppLeaderConnectClass::class.java) ?: return
                    when (alcObj.status) {
                        200 -> {
                            val list = ArrayList<ConnectList>()
                            for (i in alcObj.data) {
                                // The arguments are positional, so their order must match the
                                // ConnectList constructor exactly. Swapping two adjacent string
                                // fields would compile but misplace the values.
                                var connectlistObj = ConnectList(i.leader_name, i.leader_phoneno, i.leader_mobileno, i.leader_emailid, i.leader_address, i.leader_residenceaddress, i.leader_officeaddress, i.leader_website, i.facebook_userid, i.twitter_userid, i.instagram_userid, i.linkedin_userid, i.whatsapp_userid)
                                list.add(connectlistObj)
                            }
                            RxBus.publish(AppLeaderConnectSubsClass(list))
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Checks the user's party worker records under this leader. On status 200, each entry becomes
     * a PartyWorkerExistList, and the list is published as a PartyWorkerExistSubsClass.
     */
    fun join_as_pw_exist(usercode: String) {
        val json = JsonObject()
        json.addProperty("txtldrcode", LeaderData().leader_unique_id)
        json.addProperty("txtusercode", usercode)
        Log.d("json :", "" + json.toString())
        val str = call.appl_pwexist(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val pwecObj: PartyWorkerExistClass = gson.fromJson(result, PartyWorkerExistClass::class.java) ?: return
                    when (pwecObj.status) {
                        200 -> {
                            val list = ArrayList<PartyWorkerExistList>()
                            for (i in pwecObj.data) {
                                // The order is station number, worker status, station name, AC
                                // name and state name. Because all are passed positionally, the
                                // order must follow the PartyWorkerExistList constructor.
                                val pwclsObj = PartyWorkerExistList(i.polling_station_no, i.prtywrkrstatus, i.polling_station_name, i.prtywrkr_acname, i.prtywrkr_statename)
                                list.add(pwclsObj)
                            }
                            RxBus.publish(PartyWorkerExistSubsClass(list))
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Parses the reply as PartyWorkerExistClass but uses only its status, publishing it with the
     * tag "PwRemove" for any status value.
     */
    fun remove_as_pw(usercode: String) {
        val json = JsonObject()
        json.addProperty("txtldrcode", LeaderData().leader_unique_id)
        json.addProperty("txtusercode", usercode)
        Log.d("json :", "" + json.toString())
        val str = call.appl_remove_pw(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val pwecObj: PartyWorkerExistClass = gson.fromJson(result, PartyWorkerExistClass::class.java) ?: return
                    RxBus.publish(StatusCheckEventClass(pwecObj.status, "PwRemove"))
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Sends the leader and user codes. On status 200 it publishes a single volunteer status string
     * wrapped in VCheckSubsClass, rather than a list.
     */
    fun join_as_v_exist(usercode: String) {
        val json = JsonObject()
        json.addProperty("txtldrcode", LeaderData().leader_unique_id)
        json.addProperty("txtusercode", usercode)
        Log.d("json :", "" + json.toString())
        val str = call.appl_vexist(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val vecObj: VolunteerExistClass = gson.fromJson(result, VolunteerExistClass::class.java) ?: return
                    when (vecObj.status) {
                        200 -> {
                            var textresult = ""
                            // Each pass overwrites textresult, so only the last entry's
                            // volunteerstatus survives. With entries A then B, the event carries
                            // B's status; with an empty data array, it carries the initial empty
                            // text.
                            for (i in vecObj.data) {
                                textresult = i.volunteerstatus
                            }
                            RxBus.publish(VCheckSubsClass(textresult))
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Same body as join_as_v_exist, sent to appl_v. The result is a status event tagged
     * "Volunteer" for any status value.
     */
    fun join_as_v(usercode: String) {
        val json = JsonObject()
        json.addProperty("txtldrcode", LeaderData().leader_unique_id)
        json.addProperty("txtusercode", usercode)
        Log.d("json :", "" + json.toString())
        val str = call.appl_v(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val bdcObj: BaseDataClass = gson.fromJson(result, BaseDataClass::class.java) ?: return
                    RxBus.publish(StatusCheckEventClass(bdcObj.status, "Volunteer"))
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Empty body. On status 200, each entry contributes only its languages field, and the list is
     * published as a LanguageListSubsClass.
     */
    fun language_list() {
        val json = JsonObject()
        Log.d("json :", "" + json.toString())
        val str = call.language_api(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val ldcObj: LanguageDataClass = gson.fromJson(result, LanguageDataClass::class.java) ?: return
                    when (ldcObj.status) {
                        200 -> {
                            val list = ArrayList<LanguageList>()
                            for (i in ldcObj.data) {
                                list.add(LanguageList(i.languages))
                            }
                            RxBus.publish(LanguageListSubsClass(list))
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Sends the user code as txtprtywrkrcode together with a state abbreviation. On status 200,
     * each entry contributes its states_hr_ac_prty_name to a PoliticalListSubsClass.
     */
    fun political_list(usercode: String, stateabbr: String) {
        val json = JsonObject()
        json.addProperty("txtprtywrkrcode", usercode)
        json.addProperty("state_abbr", stateabbr)
        Log.d("json :", "" + json.toString())
        val str = call.political_api(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val pdcObj: PoliticalDataClass = gson.fromJson(result, PoliticalDataClass::class.java) ?: return
                    when (pdcObj.status) {
                        200 -> {
                            val list = ArrayList<PoliticalList>()
                            for (i in pdcObj.data) {
                                list.add(PoliticalList(i.states_hr_ac_prty_name))
                            }
                            RxBus.publish(PoliticalListSubsClass(list))
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Filters by the religion sent as txtreligion. On status 200, each entry contributes its caste
     * to a CasteListSubsClass.
     */
    fun caste_list(religion: String) {
        val json = JsonObject()
        json.addProperty("txtreligion", religion)
        Log.d("json :", "" + json.toString())
        val str = call.caste_api(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val cdcObj: CasteDataClass = gson.fromJson(result, CasteDataClass::class.java) ?: return
                    when (cdcObj.status) {
                        200 -> {
                            val list = ArrayList<CasteList>()
                            for (i in cdcObj.data) {
                                list.add(CasteList(i.caste))
                            }
                            RxBus.publish(CasteListSubsClass(list))
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Empty body. On status 200, each entry contributes its name to a ProfessionListSubsClass.
     */
    fun profession_list() {
        val json = JsonObject()
        Log.d("json :", "" + json.toString())
        val str = call.profession_api(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val pdcObj: ProfessionDataClass = gson.fromJson(result, ProfessionDataClass::class.java) ?: return
                    when (pdcObj.status) {
                        200 -> {
                            val list = ArrayList<ProfessionList>()
                            for (i in pdcObj.data) {
                                list.add(ProfessionList(i.name))
                            }
                            RxBus.publish(ProfessionListSubsClass(list))
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

    /**
     * Empty body. On status 200, each entry contributes its area to an AreaListSubsClass; other
     * statuses and failures publish nothing.
     */
    fun area_list() {
        val json = JsonObject()
        Log.d("json :", "" + json.toString())
        val str = call.area_api(json)
        str?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(p0: Call<JsonObject?>?, p1: Response<JsonObject?>?) {
                if (p1 != null) {
                    val result: String? = p1.body().toString()
                    Log.d("response : ", "" + result)
                    val gson = GsonBuilder().create()
                    val adcObj: AreaDataClass = gson.fromJson(result, AreaDataClass::class.java) ?: return
                    when (adcObj.status) {
                        200 -> {
                            val list = ArrayList<AreaList>()
                            for (i in adcObj.data) {
                                list.add(AreaList(i.area))
                            }
                            RxBus.publish(AreaListSubsClass(list))
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<JsonObject?>?, p1: Throwable?) {

            }
        })
    }

}
