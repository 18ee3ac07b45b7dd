/*
 * Binds SupportersList items to rows of layout_all_leaders that show a picture, a name and a
 * party, with the row's three buttons always hidden. Tapping the picture or the name requests that
 * user's home page and schedules the timeline and leaders requests 200 ms later. It then opens
 * UserPageActivity.
 */
package com.pro.betaggn.client.privateprofile.supporters

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.client.userpage.UserPageActivity
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.privatepage.SupportersList
import com.squareup.picasso.Picasso

class SupportersAdapter(private val data:List<SupportersList>,private val type:String):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and read when binding, which works because RecyclerView creates a
     * holder before it binds one.
     */
    lateinit var context:Context
    /**
     * Looks up the row views once per inflated row, so binding does not search the view tree
     * again.
     */
    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        var name=itemView.findViewById(R.id.l_name) as TextView
        var image=itemView.findViewById(R.id.l_image) as ImageView
        var party=itemView.findViewById(R.id.l_party) as TextView
        var active=itemView.findViewById(R.id.l_active) as Button
        var deactive=itemView.findViewById(R.id.l_deactive) as Button
        var add=itemView.findViewById(R.id.l_add) as Button

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val itemView= LayoutInflater.from(context).inflate(R.layout.layout_all_leaders,parent,false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The adapter is typed on the base holder class, so this check is needed to reach the row
        // fields.
        if (holder is ViewHolder){
            val buttonClick = AlphaAnimation(1f, .5f)
            val item = data[position]
            holder.active.visibility= View.GONE
            holder.deactive.visibility= View.GONE
            holder.add.visibility= View.GONE
            Picasso.with(context).load(item.profile).into(holder.image)

            holder.name.text=item.name

            // With an empty abbreviation only the party name shows; name "People Party" with
            // abbreviation "PP" gives "People Party (PP)".
            if (item.prtyabbr.contentEquals("")){
                holder.party.text=item.prtyname
            }
            else{
                holder.party.text=item.prtyname+" ("+item.prtyabbr+")"
            }


            holder.image.setOnClickListener {
                holder.image.startAnimation(buttonClick)
                ApiCallFunctions().user_homepage_api(item.user_unique_id)

                // The activity starts at once, before these delayed calls fire; the leaders call
                // gets the same user id as the home page call.
                Handler(Looper.getMainLooper()).postDelayed({
                    ApiCallFunctions().timeline_api(0)
                    ApiCallFunctions().user_leaders_api_call(item.user_unique_id)

                },200)
                val intent = Intent(context,UserPageActivity::class.java)
                context.startActivity(intent)
            }

            // Same flow as tapping the picture.
            holder.name.setOnClickListener {
                holder.name.startAnimation(buttonClick)
                ApiCallFunctions().user_homepage_api(item.user_unique_id)
                Handler(Looper.getMainLooper()).postDelayed({
                    ApiCallFunctions().timeline_api(0)
                    ApiCallFunctions().user_leaders_api_call(item.user_unique_id)

                },200)
                val intent = Intent(context,UserPageActivity::class.java)
                context.startActivity(intent)
            }

        }
    }
}
