/*
 * Holds the nested RecyclerView, caption and card of a photos-section item. It is found by the
 * same ids as the other Support holders' layout.
 */
package com.pro.betaggn.client

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.pro.betaggn.R

class SupportPhotosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var rv_photos = itemView.findViewById<RecyclerView>(R.id.rv_support_followed)
    var photos_text = itemView.findViewById<TextView>(R.id.support_text)
    var photos_card = itemView.findViewById<CardView>(R.id.main_cardview)
}
