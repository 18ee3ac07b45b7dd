/*
 * Converts the timeline response into TimelineUserClass items and publishes them on RxBus as one
 * TimelineSubs. After Gson parses the body text into TimeLineDataClass, a status of 200 maps each
 * data item in order. For each item it splits col2 into image strings and joins pc_name and
 * ac_name into one location text. Other statuses and failures publish nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.timeline.TimeLineDataClass
import com.pro.betaggn.network.timeline.TimelineSubs
import com.pro.betaggn.network.timeline.TimelineUserClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TimelineCallback : Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            val res = response.body().toString()
            Log.d("response : ", res)

            val gson = GsonBuilder().create()
            val xDataClass = gson.fromJson(res, TimeLineDataClass::class.java)

            // A null parse makes this subject null, so it falls to the empty else branch.
            when (xDataClass?.status) {

                200 -> {
                    val timelinearray = ArrayList<TimelineUserClass>()



                    xDataClass.data.forEach {

                        // For example, col2 "a.jpg,b.jpg" gives ["a.jpg", "b.jpg"], while an empty
                        // col2 gives a list with one empty string, not an empty list.
                        val imagearray = ArrayList<String>()

                        // col2 is a comma-separated list
                        imagearray.addAll(it.col2.split(","))

                        Log.d("images array", imagearray.toString())


                        // The location text joins the two names, so pc_name "North" and ac_name
                        // "East" become "North, East". Argument positions must match the
                        // constructor.
                        val timelineUserClass = TimelineUserClass(
                            it.user_id,
                            it.user_profile,
                            it.user_name,
                            it.pc_name + ", " + it.ac_name,
                            it.created_on,
                            it.type,
                            it.content_type,
                            it.post_views,
                            it.post_likes,
                            it.post_comments,
                            it.ispostliked,
                            it.ispostviewed,
                            it.col1,
                            imagearray,
                            it.col3,
                            it.type_id
                        )

                        Log.d("timelinedata", timelineUserClass.toString())

                        timelinearray.add(timelineUserClass)
                    }

                    Log.d("list of data", timelinearray.toString())

                    RxBus.publish(TimelineSubs(timelinearray))


                }


                else -> {

                }
            }
        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
