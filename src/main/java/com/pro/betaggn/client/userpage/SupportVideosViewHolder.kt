/*
 * Caches views for a videos section. The lookups run once in the constructor, so each holder keeps
 * the same references for every rebind of its item.
 */
package com.pro.betaggn.client.userpage

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pro.betaggn.R

class SupportVideosViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
    var rv_videos = itemView.findViewById<RecyclerView>(R.id.rv_support_followed)
    var videos_text = itemView.findViewById<TextView>(R.id.support_text)
    var videos_card = itemView.findViewById<CardView>(R.id.main_cardview)

}
