/*
 * Binds the suggestions tab of ComplaintActivity: one row per SuggestionList with the author's
 * image and name, the date, the topic, the description, the status and, when the leader's office
 * has answered, its remark.
 */
package com.pro.betaggn.client.complaint

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.network.complaint.SuggestionList
import com.squareup.picasso.Picasso

/**
 * Rows follow the order of data, one per entry, and getItemCount reports its size, so an empty
 * list shows no rows.
 */
class SuggestionAdapter(private val data: List<SuggestionList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder from the parent and read by onBindViewHolder for Picasso;
     * RecyclerView creates a holder before it binds one, so this is set before any bind.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_suggestion_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders built by onCreateViewHolder reach here; any other holder type is left as it
        // is.
        if (holder is ViewHolder) {
            val suggestion = data[position]
            Picasso.with(context).load(suggestion.userimage).into(holder.image)
            holder.name.text = suggestion.username
            holder.time.text = suggestion.created_date
            holder.topic.text = suggestion.topic
            holder.description.text = suggestion.description
            holder.status.text = suggestion.status
            // The remark shows only once one has been written, as in ComplaintAdapter
            val remarked = if (suggestion.suggestion_remark.contentEquals("")) View.GONE else View.VISIBLE
            holder.remarks.text = suggestion.suggestion_remark
            // Text and heading are shown or hidden together on every bind, because a recycled row
            // keeps the previous row's visibility: a remark of "" makes both GONE, and a remark
            // "Noted" makes both VISIBLE.
            holder.remarks.visibility = remarked
            holder.remarks_heading.visibility = remarked
        }
    }

    /**
     * Each view is looked up once per inflated row. topic fills R.id.title and description fills
     * R.id.desc, so the ids don't match the field names.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image = itemView.findViewById<ImageView>(R.id.post_image)
        var name = itemView.findViewById<TextView>(R.id.name)
        var time = itemView.findViewById<TextView>(R.id.time)
        var topic = itemView.findViewById<TextView>(R.id.title)
        var description = itemView.findViewById<TextView>(R.id.desc)
        var status = itemView.findViewById<TextView>(R.id.status)
        var remarks = itemView.findViewById<TextView>(R.id.remarks)
        var remarks_heading = itemView.findViewById<TextView>(R.id.remarks_text)
    }
}
