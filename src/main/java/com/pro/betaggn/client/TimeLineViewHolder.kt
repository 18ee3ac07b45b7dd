/*
 * Holds references to the views of one timeline row so an adapter can bind post text, counters,
 * avatar, video player and a one-to-four image grid without repeated lookups. Every view is looked
 * up once by id when the holder is built.
 */
package com.pro.betaggn.client

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pro.betaggn.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each lookup is made on the inflated row. itemView!! throws if itemView is null, and a field
 * holds null if the layout lacks that id.
 */
class TimeLineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    var user_name=itemView!!.findViewById<TextView>(R.id.name)
    var user_area=itemView!!.findViewById<TextView>(R.id.area_name)
    var user_time=itemView!!.findViewById<TextView>(R.id.time)
    var user_title=itemView!!.findViewById<TextView>(R.id.message)
    var post_image=itemView!!.findViewById<CircleImageView>(R.id.post_image)
    var likes=itemView!!.findViewById<TextView>(R.id.likes_no)
    var comments=itemView!!.findViewById<TextView>(R.id.comment_no)
    var post_views=itemView!!.findViewById<TextView>(R.id.views_no)
    var user_image=itemView!!.findViewById<CircleImageView>(R.id.user_pic)
    /**
     * post_comment is an EditText, so the row holds an editable field alongside the read-only
     * counters.
     */
    var post_comment=itemView!!.findViewById<EditText>(R.id.post_comment)
    var isviewed=itemView!!.findViewById<ImageView>(R.id.views)
    var isliked=itemView!!.findViewById<ImageView>(R.id.likes)
    var share=itemView!!.findViewById<ImageView>(R.id.share)
    /**
     * Uses the same id as user_image, so both fields refer to the same CircleImageView.
     */
    var user_pic=itemView!!.findViewById<CircleImageView>(R.id.user_pic)
    var desc=itemView!!.findViewById<TextView>(R.id.description)
    var timeline_card=itemView!!.findViewById<CardView>(R.id.timeline_card)
    var player=itemView!!.findViewById<WebView>(R.id.player)

    /**
     * one is a single ImageView, while two, three and four are LinearLayout containers; the
     * ImageViews inside each container are looked up separately below.
     */
    var one=itemView!!.findViewById<ImageView>(R.id.one_image)
    var two=itemView!!.findViewById<LinearLayout>(R.id.two_images_layout)
    var three=itemView!!.findViewById<LinearLayout>(R.id.three_images_layout)
    var four=itemView!!.findViewById<LinearLayout>(R.id.four_images_layout)
    /*two_image_layout*/
    var one_twolayout=itemView!!.findViewById<ImageView>(R.id.one_twolayout)
    var two_twolayout=itemView!!.findViewById<ImageView>(R.id.two_twolayout)
    /*three_images_layout*/
    var one_threelayout=itemView!!.findViewById<ImageView>(R.id.one_threelayout)
    var two_threelayout=itemView!!.findViewById<ImageView>(R.id.two_threelayout)
    var three_threelayout=itemView!!.findViewById<ImageView>(R.id.three_threelayout)
    /*four_images_layout*/
    var one_fourlayout=itemView!!.findViewById<ImageView>(R.id.one_fourlayout)
    var two_fourlayout=itemView!!.findViewById<ImageView>(R.id.two_fourlayout)
    var three_fourlayout=itemView!!.findViewById<ImageView>(R.id.three_fourlayout)
    var four_fourlayout=itemView!!.findViewById<ImageView>(R.id.four_fourlayout)

    var more_text=itemView!!.findViewById<TextView>(R.id.more_images_text)


}
