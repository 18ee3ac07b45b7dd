/*
 * Binds a list of Leaders into rows that show a name and a picture. Tapping a picture looks up the
 * signed-in user's record, using the mobile number from SharedPrefs with RealmController, then
 * sends support_single_api with the leader's secure code and that user's unique id. As in the
 * matmates adapter, position 10 gets a separate layout whose holder binds nothing.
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
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.support.Leaders
import com.squareup.picasso.Picasso

class SupportOtherLeaderAdapter(private val data: List<Leaders>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is assigned in onCreateViewHolder before any bind, and it is reused later by click
     * handlers for SharedPrefs.
     */
    lateinit var context: Context

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        if(viewType == 0){
            val v = LayoutInflater.from(context).inflate(R.layout.layout_following_leader, parent, false)
            val vh = ViewHolder(v)
            return vh
        }
        else {
            val v = LayoutInflater.from(context).inflate(R.layout.layout_supportmore_adapter, parent, false)
            val vh = MoreLeaders(v)
            return vh
        }

    }

    /**
     * Only index 10 maps to type 1, which is the MoreLeaders layout. Lists of 10 or fewer items
     * use type 0 throughout.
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
     * MoreLeaders holders fall through without binding, so the entry at position 10 is never
     * displayed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolder){
            val post = data[position]
            Picasso.with(context).load(post.candi_profile).into(holder.candiimage)
            holder.candiname.text = post.candi_name
            holder.candiimage.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The user record is read when the tap happens, not at bind time, so it uses
                    // whichever mobile number is stored at that moment.
                    val mobile = SharedPrefs(context).getmobile()
                    val userData = RealmController.getInstance().getUserData(mobile)
                    ApiCallFunctions().support_single_api(post.candi_secure_code, userData.uniqueid)
                }

            })

        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var candiname: TextView = itemView.findViewById<View>(R.id.candidate_name) as TextView
        var candiimage: ImageView = itemView.findViewById<View>(R.id.candidate_image) as ImageView
    }

    class MoreLeaders(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
