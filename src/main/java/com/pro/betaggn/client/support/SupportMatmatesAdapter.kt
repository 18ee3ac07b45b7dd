/*
 * Binds a list of Mymates into RecyclerView rows that show a name and a picture. Tapping a picture
 * requests that person's data with support_matmates_api and opens another SupportMatmatesActivity,
 * which fills itself from the SupportMatmatesSubs event it listens for. Row type depends only on
 * position: position 10 gets a separate layout whose holder binds nothing, and every other
 * position gets the name-and-picture row.
 */
package com.pro.betaggn.client.support

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pro.betaggn.R
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.support.Mymates
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

class SupportMatmatesAdapter(private val data: List<Mymates>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is set from the parent in onCreateViewHolder, which always runs before a holder is
     * bound. Binding can therefore use it for Picasso and for starting activities.
     */
    lateinit var context: Context

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        if(viewType == 0){
            val v1 = LayoutInflater.from(context).inflate(R.layout.layout_following_leader, parent, false)
            return ViewHolder(v1)
        }
        else {
            val v2 = LayoutInflater.from(context).inflate(R.layout.layout_supportmore_adapter, parent, false)
            return MoreMatmates(v2)
        }

    }

    /**
     * For example, with 12 items, positions 0–9 and 11 return 0 and position 10 returns 1. With 10
     * or fewer items, type 1 never occurs.
     */
    override fun getItemViewType(position: Int): Int {
        if(position == 10){
            return 1
        }
        else {
            return 0
        }
    }

    /**
     * Only ViewHolder rows are filled. A MoreMatmates row at position 10 shows none of data[10].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolder){

            val post = data[position]
            holder.candi_name.text = post.user_name
            Picasso.with(context).load(post.user_profile).into(holder.candi_image)
            holder.candi_image.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The request is issued before the new activity starts. The new screen shows
                    // details only once a SupportMatmatesSubs event reaches it.
                    ApiCallFunctions().support_matmates_api(post.user_id)
                    val intent = Intent(context, SupportMatmatesActivity::class.java)
                    context.startActivity(intent)
                }
            })
        }
        else if (holder is MoreMatmates){

        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var i_image: CircleImageView = itemView.findViewById<View>(R.id.icon_image) as CircleImageView
        var candi_name: TextView = itemView.findViewById<View>(R.id.candidate_name) as TextView
        var candi_image: ImageView = itemView.findViewById<View>(R.id.candidate_image) as ImageView
    }

    class MoreMatmates(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
