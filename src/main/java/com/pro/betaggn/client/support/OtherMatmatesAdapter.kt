/*
 * Binds a list of Mymatmates into a RecyclerView using one of two row layouts, chosen by
 * getItemViewType. Ordinary rows show the mate's first name and image. Tapping the image sends
 * that mate's unique id to a support API call. The row at position 10 instead inflates a separate
 * layout and binds nothing into it.
 */
package com.pro.betaggn.client.support

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.support.Mymatmates
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

class OtherMatmatesAdapter(private val data: List<Mymatmates>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onCreateViewHolder from the parent, then reused by onBindViewHolder for Picasso, so
     * binding relies on a holder having been created first.
     */
    lateinit var context:Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        // View type 0 gives a ViewHolder with the mate layout; any other type gives a MoreMatmates
        // holder.
        if (viewType == 0) {
            val inflater = LayoutInflater.from(context)
            val support_view = inflater.inflate(R.layout.layout_following_leader, parent, false)
            return ViewHolder(support_view)
        }else{
            val inflater = LayoutInflater.from(context)
            val support_view = inflater.inflate(R.layout.layout_supportmore_adapter, parent, false)
            return MoreMatmates(support_view)
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holder type follows getItemViewType, so with 11 or more items position 10 lands in the
        // MoreMatmates branch and data[10] is not shown; with 10 or fewer items every row is a
        // mate.
        if (holder is ViewHolder) {
            val user = data[position]
            holder.candi_name.text = user.firstname
            Picasso.with(context).load(user.users_imageId).into(holder.candi_image)
            holder.candi_image.setOnClickListener({
                // Each tap issues a new support call for this row's user_unique_id, and nothing in
                // the adapter changes after it.
                ApiCallFunctions().support_matmates_api(user.user_unique_id)
            })
        }else if (holder is MoreMatmates){

        }
    }

    // Row 10 shows the "more" item, every other row a mate
    override fun getItemViewType(position: Int): Int {
        return if (position == 10) 1 else 0
    }

    class ViewHolder(parent: View) : RecyclerView.ViewHolder(parent){
        var i_image = parent.findViewById<CircleImageView>(R.id.icon_image)
        var candi_name = parent.findViewById<TextView>(R.id.candidate_name)
        var candi_image = parent.findViewById<ImageView>(R.id.candidate_image)
    }

    class MoreMatmates(parent: View) : RecyclerView.ViewHolder(parent){

    }
}
