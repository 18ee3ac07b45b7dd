package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pro.betaggn.LeaderData
import com.pro.betaggn.network.photos.LoginUserUploadClass
import com.pro.betaggn.network.photos.LoginUserUploadSubsClass
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each instance builds its own ApiService through RestApi.
 */
class UploadApiCallFunctions
{
    // implement retrofit
    val call: ApiService = RestApi.localService(LeaderData.backendUrl())

    // Sends the user code, the leader id and an image name; the result is published tagged
    // "UploadProfile".
    fun upload_profile_api(usercode: String, image: String)
    {
        val json = JsonObject()
        json.addProperty("txtusercode", usercode)
        // A new LeaderData is created just to read the leader unique id for this request.
        json.addProperty("txtldcode", LeaderData().getLeader_unique_id())
        json.addProperty("image_name", image)
        Log.d("json :", json.toString())

        val callUploadProfilePicture = call.upload_profile(json)
        callUploadProfilePicture.enqueue(object : Callback<JsonObject>
        {
            override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?)
            {
                if (response != null)
                {
                    // A null body becomes the text "null"; Gson then returns null and nothing
                    // is published.
                    val result = response.body().toString()
                    Log.d("response : ", result)

                    // 1. you should build a GSON
                    val gson = GsonBuilder().create()
                    // 2. parse the response
                    val luuc = gson.fromJson(result, LoginUserUploadClass::class.java)
                    // 3. pass the upload result to the publisher
                    if (luuc != null) RxBus.publish(LoginUserUploadSubsClass(luuc.status, luuc.data,"UploadProfile"))
                }
            }

            // A failure is published with status 0, so the upload screen stops waiting.
            override fun onFailure(call: Call<JsonObject>?, t: Throwable?)
            {
                RxBus.publish(LoginUserUploadSubsClass(0, "", "UploadProfile"))
            }
        })
    }

    // Same request shape as the profile upload, but through upload_cover and tagged "UploadCover"
    // so listeners can tell the two apart.
    fun upload_cover_api(usercode: String, image: String)
    {
        val json = JsonObject()
        json.addProperty("txtusercode", usercode)
        json.addProperty("txtldcode", LeaderData().getLeader_unique_id())
        json.addProperty("image_name", image)
        Log.d("json :", json.toString())

        val callUploadCoverPicture = call.upload_cover(json)
        callUploadCoverPicture.enqueue(object : Callback<JsonObject>
        {
            override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?)
            {
                if (response != null)
                {
                    // A null body turns into "null" and the parse below returns null.
                    val result = response.body().toString()
                    Log.d("response : ", result)

                    // 1. you should build a GSON
                    val gson = GsonBuilder().create()
                    // 2. parse the response
                    val luuc = gson.fromJson(result, LoginUserUploadClass::class.java)
                    // 3. pass the upload result to the publisher
                    if (luuc != null) RxBus.publish(LoginUserUploadSubsClass(luuc.status, luuc.data,"UploadCover"))
                }
            }

            // A failure is published with status 0, as for the profile upload.
            override fun onFailure(call: Call<JsonObject>?, t: Throwable?)
            {
                RxBus.publish(LoginUserUploadSubsClass(0, "", "UploadCover"))
            }
        })
    }

    // The image array is sent as-is under "uploaduserphoto", and the count goes as a string. Note
    // the leader key is "txtldrcode" here, not "txtldcode" as in the other uploads.
    fun upload_photo_api(usercode: String, image: JsonArray,title: String,desc: String,album_name: String,count:String)
    {
        val json = JsonObject()
        json.addProperty("txtusercode", usercode)
        json.addProperty("photo_title", title)
        json.addProperty("album_name", album_name)
        json.addProperty("countfiles", count)
        json.addProperty("photo_description", desc)
        json.add("uploaduserphoto", image)
        json.addProperty("txtldrcode", LeaderData().getLeader_unique_id())
        Log.d("json :", json.toString())

        val callUploadPhoto = call.upload_photo(json)
        callUploadPhoto.enqueue(object : Callback<JsonObject>
        {
            override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?)
            {
                if (response != null)
                {
                    // A null body gives "null", so bdc would be null and nothing is published.
                    val result = response.body().toString()
                    Log.d("response : ", result)
                    val gson = GsonBuilder().create()
                    val bdc = gson.fromJson(result, BaseDataClass::class.java)
                    // Only the status is published, tagged "UploadPhoto"; any data in the response
                    // is dropped.
                    if (bdc != null) RxBus.publish(StatusCheckEventClass(bdc.status, "UploadPhoto"))
                }
            }

            // A failure is published as status 0, so the upload screen stops waiting.
            override fun onFailure(call: Call<JsonObject>?, t: Throwable?)
            {
                RxBus.publish(StatusCheckEventClass(0, "UploadPhoto"))
            }
        })
    }
}
