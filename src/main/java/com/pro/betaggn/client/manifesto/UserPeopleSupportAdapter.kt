/*
 * Lists the supporters of a manifesto as supporter rows, each showing a name and an image loaded
 * through Picasso, plus one "more" entry that opens the full list. getItemViewType chooses the row
 * type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it
 * in. The context taken from the parent in onCreateViewHolder is shared with binding and the click
 * handler. Tapping "more" calls ApiCallFunctions with maniid and then starts
 * PeopleSupportingActivity.
 */
package com.pro.betaggn.client.manifesto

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
import com.pro.betaggn.network.manifesto.PeopleSupporters
import com.squareup.picasso.Picasso

class UserPeopleSupportAdapter(
        private val data: List<PeopleSupporters>,
        private val size: Int,
        private val maniid:String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onCreateViewHolder, which RecyclerView runs before any bind, so binding and clicks
     * can read it.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // Type 0 is a supporter row; type 1, used only at position 10, gets the "more" layout.
        if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_manifesto_peoples_adapter, parent, false)
            return ViewHolder(view)
        }else {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_supportmore_adapter, parent, false)
            return MorePeoples(view)

        }
    }

    override fun getItemCount(): Int {
        // The count comes from the size argument, not from data; for example, size 11 gives
        // supporters at positions 0 to 9 plus the "more" entry at 10.
        return size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // The adapter position is used directly as the index into data.
            val supporter = data[position]
            holder.candiname.text = supporter.namem_supporters
            Picasso.with(context).load(supporter.users_supporters_imageId).into(holder.candiimage)
        }
        else if(holder is MorePeoples)
        {
            holder.more.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    // This call runs before the activity is started, within the same click.
                    ApiCallFunctions().user_view_peoples_manifesto(maniid)
                    context.startActivity(Intent(context, PeopleSupportingActivity::class.java))
                }
            })

        }


    }

    // The item at position 10 is the "more" entry, all others are supporters
    override fun getItemViewType(position: Int): Int {
        return if(position==10) 1 else 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var candiname: TextView = itemView.findViewById(R.id.mani_peoples_name) as TextView
        var candiimage: ImageView=itemView.findViewById(R.id.mani_peoples_image) as ImageView

    }

    class MorePeoples(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var more:TextView=itemView.findViewById(R.id.more) as TextView
    }
}
