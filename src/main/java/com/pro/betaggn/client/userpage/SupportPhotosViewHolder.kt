/*
 * Caches a photos section's nested RecyclerView, caption and card. The list id is the shared
 * followed one, so the same layout serves photos too.
 */
package com.pro.betaggn.client.userpage

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pro.betaggn.R

class SupportPhotosViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
    var rv_photos = itemView.findViewById<RecyclerView>(R.id.rv_support_followed)
    var photos_text = itemView.findViewById<TextView>(R.id.support_text)
    var photos_card = itemView.findViewById<CardView>(R.id.main_cardview)

}
