/*
 * Holds the nested list, caption and card for a following section. It reads the same ids as the
 * followed holder, so both share one item layout.
 */
package com.pro.betaggn.client.userpage

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pro.betaggn.R

class SupportFollowingViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
    var rv_following = itemView.findViewById<RecyclerView>(R.id.rv_support_followed)
    var following_text = itemView.findViewById<TextView>(R.id.support_text)
    var following_card = itemView.findViewById<CardView>(R.id.main_cardview)

}
