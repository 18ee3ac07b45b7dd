/*
 * Caches every view of one timeline post, so a RecyclerView adapter can bind author details,
 * counts, a comment box, a WebView and image slots without repeated lookups. All lookups run once
 * when the holder is created. The fields stay valid for every rebind of the same item view.
 */
package com.pro.betaggn.client.userpage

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

class TimeLineViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
    var user_name = itemView.findViewById<TextView>(R.id.name)
    var user_area = itemView.findViewById<TextView>(R.id.area_name)
    var user_time = itemView.findViewById<TextView>(R.id.time)
    var user_title = itemView.findViewById<TextView>(R.id.message)
    var post_image = itemView.findViewById<CircleImageView>(R.id.post_image)
    var likes = itemView.findViewById<TextView>(R.id.likes_no)
    var comments = itemView.findViewById<TextView>(R.id.comment_no)
    var post_views = itemView.findViewById<TextView>(R.id.views_no)
    var user_image = itemView.findViewById<CircleImageView>(R.id.user_pic)
    var post_comment = itemView.findViewById<EditText>(R.id.post_comment)
    var isviewed = itemView.findViewById<ImageView>(R.id.views)
    var isliked = itemView.findViewById<ImageView>(R.id.likes)
    var share = itemView.findViewById<ImageView>(R.id.share)
    /**
     * This reads the same id as user_image, so both fields point at one view, and setting either
     * one affects the other.
     */
    var user_pic= itemView.findViewById<CircleImageView>(R.id.user_pic)
    var desc= itemView.findViewById<TextView>(R.id.description)
    var timeline_card = itemView.findViewById<CardView>(R.id.timeline_card)
    var player = itemView.findViewById<WebView>(R.id.player)
    /**
     * The single-image slot is an ImageView. The two-, three- and four-image slots are
     * LinearLayout containers whose child ImageViews are cached separately below.
     */
    var one = itemView.findViewById<ImageView>(R.id.one_image)
    var two = itemView.findViewById<LinearLayout>(R.id.two_images_layout)
    var three = itemView.findViewById<LinearLayout>(R.id.three_images_layout)
    var four = itemView.findViewById<LinearLayout>(R.id.four_images_layout)

    /**
     * These are the children of the two-image container. The three- and four-image fields follow
     * the same pattern, with one field per position.
     */
    var one_twolayout = itemView.findViewById<ImageView>(R.id.one_twolayout)

    var two_twolayout = itemView.findViewById<ImageView>(R.id.two_twolayout)

    var one_threelayout = itemView.findViewById<ImageView>(R.id.one_threelayout)

    var two_threelayout = itemView.findViewById<ImageView>(R.id.two_threelayout)

    var three_threelayout = itemView.findViewById<ImageView>(R.id.three_threelayout)

    var one_fourlayout = itemView.findViewById<ImageView>(R.id.one_fourlayout)

    var two_fourlayout = itemView.findViewById<ImageView>(R.id.two_fourlayout)

    var three_fourlayout = itemView.findViewById<ImageView>(R.id.three_fourlayout)

    var four_fourlayout = itemView.findViewById<ImageView>(R.id.four_fourlayout)

    var more_text = itemView.findViewById<TextView>(R.id.more_images_text)
}
