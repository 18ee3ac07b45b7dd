/*
 * Binds a list of leaders into RecyclerView rows, each showing a photo, a name and a party
 * abbreviation, plus either a support button or a supported marker chosen from the row's
 * userstatus. Tapping the name or the photo fires one API call at once and five more after 200 ms,
 * then opens LeaderPageActivity with the leader's code as "candi_code". Tapping support sends an
 * insert request carrying userid, then waits on RxBus for a matching result event before switching
 * the row to supported. context is set in onCreateViewHolder, so it must run before
 * onBindViewHolder reads it.
 */
package com.pro.betaggn.client.appleaderpage.leader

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
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.leaderspage.LeaderPageActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.appleader.AppLeaderLeadersList
import com.pro.betaggn.network.support.SupportInsertSubs
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers

class LeaderDataAdapter(private val data: List<AppLeaderLeadersList>, internal  val userid:String) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Assigned from the parent in onCreateViewHolder. Reading it before any holder has been
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var context : Context
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val v = LayoutInflater.from(context).inflate(R.layout.layout_appleader_leader_adapter, parent, false)

        return  ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return  data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolder) {
            // The stored mobile number is the key for the Realm user lookup. Its result is used
            // only for the image in the "Deactive" branch.
            val mobile = SharedPrefs(context).getmobile()
            val realm = RealmController.getInstance().getUserData(mobile)

            // Created fresh on every bind and shared by the name and image click handlers of this
            // row.
            val animation = AlphaAnimation(1.0f, 0.5f)
            val list = data.get(position)
            // Both views are hidden first because a recycled holder keeps the visibility left by
            // its previous row. A status other than "Active" or "Deactive", such as "Pending",
            // leaves both hidden.
            holder.support.visibility = View.GONE
            holder.supported.visibility = View.GONE
            if (list.userstatus.contentEquals("Active")) {
                holder.support.visibility = View.VISIBLE
            } else if (list.userstatus.contentEquals("Deactive")) {
                holder.supported.visibility = View.VISIBLE
                // Only in the "Deactive" case is the current user's image loaded into userimage.
                // Other rows leave whatever image the recycled holder already had.
                Picasso.with(context).load(realm.imageId).into(holder.userimage)
            }

            Picasso.with(context).load(list.candi_profile).into(holder.image)
            holder.name.text = list.candi_name
            holder.party.text = list.candi_party_abbr

            // The order of steps is: animate, call the homepage API at once, post the other five
            // calls 200 ms later on the main looper, then start the activity without waiting for
            // any of them.
            holder.name.setOnClickListener {
                holder.name.startAnimation(animation)
                ApiCallFunctions().leader_support_homepage_api(list.candi_secure_code)
                Handler(Looper.getMainLooper()).postDelayed({
                    ApiCallFunctions().leader_following_api_call(list.candi_secure_code)
                    ApiCallFunctions().leader_followed_api_call(list.candi_secure_code)
                    ApiCallFunctions().leader_supporters_api_call(list.candi_secure_code)
                    ApiCallFunctions().leader_photos_api_call(list.candi_secure_code)
                    ApiCallFunctions().leader_videos_api_call(list.candi_secure_code)
                },200)
                val i = Intent(context, LeaderPageActivity::class.java)
                i.putExtra("candi_code",list.candi_secure_code)
                context.startActivity(i)
            }
            // Runs the same sequence as the name click, so a change to one handler has to be
            // copied to the other.
            holder.image.setOnClickListener{
                holder.image.startAnimation(animation)
                ApiCallFunctions().leader_support_homepage_api(list.candi_secure_code)
                Handler(Looper.getMainLooper()).postDelayed({
                    ApiCallFunctions().leader_following_api_call(list.candi_secure_code)
                    ApiCallFunctions().leader_followed_api_call(list.candi_secure_code)
                    ApiCallFunctions().leader_supporters_api_call(list.candi_secure_code)
                    ApiCallFunctions().leader_photos_api_call(list.candi_secure_code)
                    ApiCallFunctions().leader_videos_api_call(list.candi_secure_code)
                },200)
                val i = Intent(context, LeaderPageActivity::class.java)
                i.putExtra("candi_code",list.candi_secure_code)
                context.startActivity(i)
            }

            holder.support.setOnClickListener {
                // The userid from the constructor is passed as the last argument, after the
                // leader's fields.
                ApiCallFunctions().support_insert_leader_api(
                        list.candi_name, list.candi_secure_code,
                        list.candi_profile, list.candi_party,
                        list.candi_party_abbr, list.candi_party_secure_code, userid)
                // The toast appears as soon as the request is issued, before any result arrives.
                Toast.makeText(context,"Adding Support..",Toast.LENGTH_SHORT).show()
                 // Listens only for the SupportInsertSubs event carrying this leader's code and
                 // handles the first one. The row is updated only if the holder still shows
                 // this leader.
                 val subscription = RxBus.listen(SupportInsertSubs::class.java)
                        .filter { it.code.contentEquals(list.candi_secure_code) }
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { event ->
                            if (event.status == 200 && event.code.contentEquals(list.candi_secure_code)) {
                                Toast.makeText(context,"Supported Sucessfully",Toast.LENGTH_SHORT).show()
                                // Compares against the position captured at bind time. If the
                                // holder has since been rebound or moved, for example captured at
                                // 3 but now at 7, the views stay untouched while the toast still
                                // shows.
                                if (holder.adapterPosition == position) {
                                    holder.support.visibility = View.GONE
                                    holder.supported.visibility = View.VISIBLE
                                }
                            }else{
                                // Any status other than 200 for this leader's code shows the
                                // rejection toast.
                                Toast.makeText(context,"Support Rejected",Toast.LENGTH_SHORT).show()
                            }
                        }

                // stop listening for the support result after 5 seconds
                Handler(Looper.getMainLooper()).postDelayed({
                    // If no event arrives within 5000 ms the listener is removed silently with no
                    // toast. It may already be disposed once take(1) has received its event.
                    if (!subscription.isDisposed)
                        subscription.dispose()

                },5000)

            }

        }

    }

    /**
     * Looks up the row's views once when it is inflated from layout_appleader_leader_adapter, and
     * onBindViewHolder then reuses them for every row this holder shows.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var name  = itemView.findViewById<TextView>(R.id.all_name)
        var party = itemView.findViewById<TextView>(R.id.all_party)
        var image = itemView.findViewById<ImageView>(R.id.all_image)
        var support = itemView.findViewById<Button>(R.id.all_support)
        var supported = itemView.findViewById<LinearLayout>(R.id.all_ll_support)
        var userimage = itemView.findViewById<CircleImageView>(R.id.imageset)

    }
}
