/*
 * Shows a full-screen viewer that pages through the image URLs in the "imagelist" extra, starting
 * at the index given by "count". Left and right arrows step through the list and wrap around at
 * both ends.
 */
package com.pro.betaggn.client.photos

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View

import com.pro.betaggn.R
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.activity_show_photo.*

class ShowPhotoActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_photo)
        var total:Int
        var count:Int
        val intent = getIntent()
        val responseStr = intent.getStringArrayListExtra("imagelist")
        count = intent.getIntExtra("count",0)
        Log.d("imaelistsize",responseStr.size.toString())

        val photourl = responseStr[count]
        Picasso.with(this).load(photourl).into(show_image)
        // total is the last valid index. The arrows are shown only when the list holds more than
        // one image.
        total = responseStr.size-1
        if(total != 0){
            left_image.visibility = View.VISIBLE
            right_image.visibility = View.VISIBLE
        }
        Log.d("count_initial",count.toString())
        // With three images (total 2), left from index 0 jumps to 2, and right from index 2 jumps
        // back to 0.
        left_image.setOnClickListener {
            if(count>0) {
                count --
                Log.d("count_left",count.toString())
                Picasso.with(this).load(responseStr[count]).into(show_image)
            }
            else{
                count = total
                Picasso.with(this).load(responseStr[count]).into(show_image)
            }
        }
        right_image.setOnClickListener {
            if(count<total)
            {
                count ++
                Log.d("count_right",count.toString())
                Picasso.with(this).load(responseStr[count]).into(show_image)
            }
            else{
                count = 0
                Picasso.with(this).load(responseStr[count]).into(show_image)
            }

        }
    }
    // finish runs before the default back handling, which closes the viewer.
    override fun onBackPressed() {
        finish()
        super.onBackPressed()

    }
}
