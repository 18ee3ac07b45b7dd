/*
 * Shows a list of candidates the user can support or has supported. Each row has the candidate's
 * picture, name and party, plus a horizontal sub-list of the user's matmates who back that
 * candidate. Every bind reads the logged-in user's record through the mobile number in SharedPrefs
 * and RealmController. A Support tap sends an insert request and listens on RxBus for a matching
 * result for up to 2.5 seconds. Tapping the supported panel opens SupportSingleActivity, and
 * tapping the picture or the name opens LeaderPageActivity for that candidate.
 */
package com.pro.betaggn.client.support

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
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
import com.pro.betaggn.network.support.SupportInsertSubs
import com.pro.betaggn.network.support.SupportList
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * Each SupportList entry in data is one row, so the row count always equals data.size and there is
 * a single view type.
 */
class SupportDataAdapter(private val data: List<SupportList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder; onBindViewHolder and all click handlers use it,
     * so it must be assigned before any bind, which RecyclerView's create-then-bind order ensures.
     */
    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_support_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ViewHolder) {

            // Fades from full to half opacity as tap feedback; the picture and the name listeners
            // both play this one instance.
            val animation = AlphaAnimation(1f, .5f)
            // A new horizontal manager is set on each bind, so a recycled row's nested list is
            // laid out again from scratch.
            holder.rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val number = SharedPrefs(context).getmobile()
            // The user record is looked up again on every bind; its imageId and uniqueid are used
            // below and inside the click listeners.
            val userinfo = RealmController.getInstance().getUserData(number)
            val list = data[position]
            val matmates = list.mymatmates


            // This circle image shows the current user's own picture, not the candidate's, so it
            // is the same in every row.
            Picasso.with(context).load(userinfo.imageId).into(holder.support_image)




            holder.rv.adapter = SupportMatmatesAdapter(matmates)

            val status = list.userstatus

            // The match is exact and case-sensitive. "Active" shows only the Support button, and
            // any other value, including "active", shows only the supported panel. The remove
            // button is hidden in both branches.
            if (status.contentEquals("Active")) {
                holder.support.visibility = View.VISIBLE
                holder.remove.visibility = View.GONE
                holder.linear_support.visibility = View.GONE

            } else {
                holder.support.visibility = View.GONE
                holder.remove.visibility = View.GONE
                holder.linear_support.visibility = View.VISIBLE

            }

            Picasso.with(context).load(list.candi_profile).into(holder.image)
            holder.name.text = list.candi_name
            holder.party.text = list.candi_party_abbr

            // With no matmates the header is hidden and the nested list stays empty. Otherwise,
            // for a candidate named Ravi, the header reads "My Matmates Supporting Ravi".
            if (matmates.isEmpty()) {
                holder.matmate_header.visibility = View.GONE
            } else {
                holder.matmate_header.visibility = View.VISIBLE
                holder.matmate_header.text = "My Matmates Supporting ${list.candi_name}"
            }





            holder.support.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    // Sends the candidate's name, codes, picture and party details with the user's
                    // uniqueid. The listener below is set up after this call, so it only catches
                    // events posted once it has subscribed.
                    ApiCallFunctions().support_insert_leader_api(list.candi_name, list.candi_secure_code, list.candi_profile, list.candi_party, list.candi_party_abbr, list.candi_party_secure_code, userinfo.uniqueid)



                    // Listens on the shared RxBus for the first SupportInsertSubs event carrying
                    // this candidate's secure code; results for other candidates are filtered
                    // out.
                    val disposableinsertSubs = RxBus.listen(SupportInsertSubs::class.java).filter { it.code.contentEquals(list.candi_secure_code) }.take(1).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { events: SupportInsertSubs ->
                                if (events.status == 200) {
                                    // The filter above already limits events to this candidate's
                                    // code, so a status of 200 effectively always reaches the
                                    // success branch.
                                    if (events.code.contentEquals(list.candi_secure_code)) {
                                        Toast.makeText(context, "Supported Sucessfully", Toast.LENGTH_SHORT).show()
                                        // On success the row switches to the same layout as a
                                        // non-Active status. Only the holder's views change, not
                                        // the SupportList entry.
                                        holder.support.visibility = View.GONE
                                        holder.remove.visibility = View.GONE
                                        holder.linear_support.visibility = View.VISIBLE
                                    }else{
                                        Toast.makeText(context, "Support Rejected", Toast.LENGTH_SHORT).show()
                                    }




                                } else {
                                    Toast.makeText(context, "Support Rejected", Toast.LENGTH_SHORT).show()

                                }


                            })


                    // Stop listening for the insert result after a short timeout
                    Handler(Looper.getMainLooper()).postDelayed({
                        // If no matching event arrives within 2500 ms, the subscription is dropped
                        // and no toast appears. When take(1) has already finished it, the check
                        // skips the dispose.
                        if (!disposableinsertSubs.isDisposed) {
                            disposableinsertSubs.dispose()

                        }
                    }, 2500)







                }
            })








            // The supported panel requests this candidate's single-support data and opens
            // SupportSingleActivity right away, tagged with type "Supported".
            holder.linear_support.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    ApiCallFunctions().support_single_api(list.candi_secure_code, userinfo.uniqueid)
                    val intent = Intent(context, SupportSingleActivity::class.java)
                    intent.putExtra("type", "Supported")
                    context.startActivity(intent)
                }
            })

            // Tapping the picture and tapping the name run the same steps: fade, homepage request,
            // delayed detail requests, then open the leader page.
            holder.image.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View?) {

                    holder.image.startAnimation(animation)

                    ApiCallFunctions().leader_support_homepage_api(list.candi_secure_code)




                    // The five detail requests go out 200 ms after the homepage request. The
                    // activity below starts at once, without waiting for them.
                    Handler(Looper.getMainLooper()).postDelayed({
                        ApiCallFunctions().leader_following_api_call(list.candi_secure_code)
                        ApiCallFunctions().leader_followed_api_call(list.candi_secure_code)
                        ApiCallFunctions().leader_supporters_api_call(list.candi_secure_code)
                        ApiCallFunctions().leader_photos_api_call(list.candi_secure_code)
                        ApiCallFunctions().leader_videos_api_call(list.candi_secure_code)

                    }, 200)





                    val intent = Intent(context, LeaderPageActivity::class.java)
                    // LeaderPageActivity gets the candidate only through this "candi_code" extra.
                    intent.putExtra("candi_code", list.candi_secure_code)
                    context.startActivity(intent)



                }


            })




            holder.name.setOnClickListener(object : View.OnClickListener {


                override fun onClick(view: View?) {

                    holder.name.startAnimation(animation)

                    ApiCallFunctions().leader_support_homepage_api(list.candi_secure_code)


                    Handler(Looper.getMainLooper()).postDelayed({
                        ApiCallFunctions().leader_following_api_call(list.candi_secure_code)
                        ApiCallFunctions().leader_followed_api_call(list.candi_secure_code)
                        ApiCallFunctions().leader_supporters_api_call(list.candi_secure_code)
                        ApiCallFunctions().leader_photos_api_call(list.candi_secure_code)
                        ApiCallFunctions().leader_videos_api_call(list.candi_secure_code)

                    }, 200)



                    val intent = Intent(context, LeaderPageActivity::class.java)
                    intent.putExtra("candi_code", list.candi_secure_code)
                    context.startActivity(intent)
                }

            })
        }
    }


    /**
     * The views are looked up once per inflated row and reused on every rebind of that holder.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image = itemView.findViewById<ImageView>(R.id.l_image)
        var name = itemView.findViewById<TextView>(R.id.name)
        var party = itemView.findViewById<TextView>(R.id.pparty)
        var support = itemView.findViewById<Button>(R.id.support)
        var remove = itemView.findViewById<Button>(R.id.remove)
        var rv = itemView.findViewById<RecyclerView>(R.id.rv_supportmatmates)
        var matmate_header = itemView.findViewById<TextView>(R.id.mymatmates)
        var linear_support = itemView.findViewById<LinearLayout>(R.id.linear_support)
        var support_image = itemView.findViewById<CircleImageView>(R.id.imageset)
    }

}
