/*
 * Binds a supporters section to the shared support item layout, looking up the nested list,
 * caption text and card once per created holder.
 */
package com.pro.betaggn.client.userpage

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pro.betaggn.R

class SupportSupportersViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
    var rv_supporters = itemView.findViewById<RecyclerView>(R.id.rv_support_followed)
    var supporters_text = itemView.findViewById<TextView>(R.id.support_text)
    var supporters_card = itemView.findViewById<CardView>(R.id.main_cardview)

}
