/*
 * Turns a voter-list reply into bus events, one for each data entry. The Retrofit body is printed
 * back to JSON text, logged, and parsed by Gson into VoterlistDataClass, and only a status of 200
 * goes further. For each entry, the TotalCount, AgeDemography, ConstitutionalCategory and Voters
 * arrays are copied element by element into new lists. The first record of each of the three
 * summaries and the full voter list are then sent through RxBus as one VoterListSubsClass. RxBus
 * is the only state this class touches, and it keeps no fields.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.AgeDemographyList
import com.pro.betaggn.network.prtywrkr.ConstitutionalCategoryList
import com.pro.betaggn.network.prtywrkr.TotalCountList
import com.pro.betaggn.network.prtywrkr.VoterListSubsClass
import com.pro.betaggn.network.prtywrkr.VoterlistDataClass
import com.pro.betaggn.network.prtywrkr.VotersList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes no arguments and holds nothing, so each onResponse works only on its own locals.
 */
class VoterListFetchCallback internal constructor(): Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            // A missing body becomes the text "null", and the resulting null publishes nothing.
            var jsonString = response.body().toString()
            Log.d("response : ",jsonString)
            // A new Gson is built for every response with no settings, so parsing uses Gson's
            // defaults.
            val gson: Gson = GsonBuilder().create()
            var dataClass = gson.fromJson(jsonString, VoterlistDataClass::class.java) ?: return
            // Any other status ends here with no event, even if data is filled.
            if(dataClass.status == 200)
            {
                for (data in dataClass.data)
                {
                    // The four lists are made anew for each entry, so an event never holds voters
                    // or counts from another entry, and lists already handed to subscribers are
                    // not changed by later entries.
                    val totalList: ArrayList<TotalCountList> = ArrayList()
                    val ageList: ArrayList<AgeDemographyList> = ArrayList()
                    val categoryList: ArrayList<ConstitutionalCategoryList> = ArrayList()
                    val voterList: ArrayList<VotersList> = ArrayList()

                    // Each count record is copied field for field, in the order voters, male,
                    // female, other, postal.
                    for(data1 in data.TotalCount)
                    {

                        val voters : Int = data1.Voters
                        val male : Int = data1.Male
                        val female : Int = data1.Female
                        val other : Int = data1.Other
                        val postal : Int = data1.Postal

                        totalList.add(TotalCountList(voters,male,female,other,postal))

                    }

                    // Age buckets keep the server's field order, from eighteen to sixtyfive.
                    for(data1 in data.AgeDemography)
                    {

                        val eighteen : Int = data1.eighteen
                        val twentyfive : Int = data1.twentyfive
                        val thirtyfive : Int = data1.thirtyfive
                        val fortyfive : Int = data1.fortyfive
                        val fiftyfive : Int = data1.fiftyfive
                        val sixtyfive : Int = data1.sixtyfive

                        ageList.add(AgeDemographyList(eighteen,twentyfive,thirtyfive,fortyfive,fiftyfive,sixtyfive))

                    }

                    // The four category counts are copied as GEN, SC, ST, OBC.
                    for(data1 in data.ConstitutionalCategory)
                    {

                        val gen : Int = data1.GEN
                        val sc : Int = data1.SC
                        val st : Int = data1.ST
                        val obc : Int = data1.OBC

                        categoryList.add(ConstitutionalCategoryList(gen,sc,st,obc))

                    }

                    // Every voter is kept, in the order the array gives them.
                    for(data1 in data.Voters)
                    {

                        val vtrid : String = data1.vtrid
                        val voter_srno : String = data1.voter_srno
                        val voter_uniqueid : String = data1.voter_uniqueid
                        val voter_name : String = data1.voter_name
                        val voter_profile_image : String = data1.voter_profile_image
                        val voter_fathers_name : String = data1.voter_fathers_name
                        val voter_age : String = data1.voter_age
                        val voter_houseno : String = data1.voter_houseno
                        val voter_sex : String = data1.voter_sex
                        val polling_station_name : String = data1.polling_station_name
                        val voter_secure_code : String = data1.voter_secure_code
                        val partyWorkerName : String = data1.PartyWorkerName
                        val partyWorkerProfile : String = data1.PartyWorkerProfile
                        val voter_grade : String = data1.voter_grade
                        val btn_submit : String = data1.btn_submit
                        val voter_validation : String = data1.voter_validation
                        val state_abbr : String = data1.state_abbr
                        val pc_name : String = data1.pc_name

                        // All eighteen arguments are Strings passed by position, so a swap here
                        // still compiles, and the order must follow VotersList's parameters.
                        voterList.add(VotersList(vtrid,voter_srno,voter_uniqueid,voter_name,voter_profile_image,voter_fathers_name,voter_age,voter_houseno,voter_sex,
                        polling_station_name,voter_secure_code,partyWorkerName,partyWorkerProfile,voter_grade,btn_submit,voter_validation,state_abbr,pc_name))

                    }

                    // the summaries publish only their first entry, the voters go out as a whole list
                    // An entry with any empty summary array is skipped; the entries that come after
                    // it still get their events.
                    if (totalList.isEmpty() || ageList.isEmpty() || categoryList.isEmpty()) continue
                    // Example: an entry with two TotalCount records, one age record, one category
                    // record and three voters publishes TotalCount[0], the single age and category
                    // records, and all three voters. An empty Voters array still publishes, with
                    // an empty list.
                    val sdata1 = totalList[0]
                    val sdata2 = ageList[0]
                    val sdata3 = categoryList[0]
                    // Events go out in the order of the data array, one for each entry that passes
                    // the check above.
                    RxBus.publish(VoterListSubsClass(sdata1,sdata2,sdata3,voterList))

                }
            }
        }
    }


}
