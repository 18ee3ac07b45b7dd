/*
 * Holds the nested RecyclerView, caption text and card of one followed-section item, looked up
 * once per inflated view. The ids are the same ones every Support holder uses.
 */
package com.pro.betaggn.client

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.pro.betaggn.R

class SupportFollowedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var rv_followed = itemView.findViewById<RecyclerView>(R.id.rv_support_followed)
    var followed_text = itemView.findViewById<TextView>(R.id.support_text)
    var followed_card = itemView.findViewById<CardView>(R.id.main_cardview)
}
