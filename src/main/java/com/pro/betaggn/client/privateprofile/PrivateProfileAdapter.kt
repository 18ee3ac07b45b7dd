/*
 * Feeds the horizontal choice strip with one item per string in the list, each inflated from
 * layout_private_profile_adapter and shown in its text view. The context is taken from the parent
 * during view creation, so it is set only once onCreateViewHolder has run.
 */
package com.pro.betaggn.client.privateprofile

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pro.betaggn.R

class PrivateProfileAdapter (private val data: List<String>): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

   lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        context=parent.context
      val view=LayoutInflater.from(context).inflate(R.layout.layout_private_profile_adapter, parent, false)

            return ViewHolder(view)

    }

    override fun getItemCount(): Int {
return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Only holders of this adapter's own ViewHolder type are bound; any other holder is left
        // untouched.
        when (holder)
        {
            is ViewHolder->
            {
                val string=data[position]
                holder.text.setText(string)
            }

        }
    }
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){

        var text =itemView.findViewById<TextView>(R.id.text)
    }

}
