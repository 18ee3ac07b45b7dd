/*
 * Shows one user's details on this screen. It first loads the signed-in user's picture into two
 * headers, then waits for a SupportMatmatesSubs event on RxBus and fills the name, party fields
 * and two horizontal lists from the first entry of that event. The shown user's id is held in a
 * local that the picture and name click handlers read. Those handlers therefore act on the user
 * from the most recent event.
 */
package com.pro.betaggn.client.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.pro.betaggn.R
import com.pro.betaggn.client.MainActivity
import com.pro.betaggn.client.userpage.UserPageActivity
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.support.LeadersDataClass
import com.pro.betaggn.network.support.Mymatmates
import com.pro.betaggn.network.support.SupportMatmatesSubs
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_support_matmates.*

class SupportMatmatesActivity : AppCompatActivity() {

    private var matmatesSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_matmates)
        val context : Context = this
        // Both header avatars come from MainActivity.user_image_url, which is read once here when
        // the screen is created.
        Picasso.with(context).load(MainActivity.user_image_url).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        Picasso.with(context).load(MainActivity.user_image_url).into(profile_bar.findViewById<CircleImageView>(R.id.profile_image))

        // The subscriber and the click listeners below capture these locals. matemateId is
        // overwritten on each event, so a listener reads whatever id is current when the tap
        // happens.
        var other_mates = emptyList<Mymatmates>()
        var other_leaders = emptyList<LeadersDataClass>()
        var matemateId = ""

        // Both lists scroll sideways. Their layout managers are set now, but their adapters are
        // only attached once an event arrives.
        rv_othermates.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        rv_leaders.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)

        // observeOn moves event handling onto the main thread so the handler can touch views
        // directly.
        matmatesSubscription = RxBus.listen(SupportMatmatesSubs::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {

            // Only the first entry of the event's list is used, so the list must hold at least one
            // entry or the indexing throws.
            var mr = it.list[0]
            Picasso.with(context).load(mr.users_imageId).into(u_image)
            matemateId = mr.user_unique_id
            name.setText(mr.name)
            pparty.setText(mr.user_prty_name)
            pparty_abbr.setText(mr.user_prty_abbr)
            heading.setText("My Matmate - "+mr.name)
            other_mates = mr.mymatmates
            other_leaders = mr.leaders

            // An empty list hides its heading and its RecyclerView together. Otherwise both are
            // shown again and a new adapter replaces any earlier one.
            if(other_mates.isEmpty()){
                other_matmates.visibility = View.GONE
                rv_othermates.visibility = View.GONE
            }
            else{
                other_matmates.setText("Matmates of "+mr.name)
                other_matmates.visibility = View.VISIBLE
                rv_othermates.visibility = View.VISIBLE
                rv_othermates.adapter = OtherMatmatesAdapter(other_mates)
                (rv_othermates.adapter as OtherMatmatesAdapter).notifyDataSetChanged()
            }

            // The leaders section follows the same empty/non-empty rule as the matmates section
            // above.
            if(other_leaders.isEmpty()){
                followed_leaders.visibility = View.GONE
                rv_leaders.visibility = View.GONE
            }
            else{
                followed_leaders.setText("Leaders followed by "+mr.name)
                followed_leaders.visibility = View.VISIBLE
                rv_leaders.visibility = View.VISIBLE
                rv_leaders.adapter = OtherLeadersAdapter(other_leaders)
                (rv_leaders.adapter as OtherLeadersAdapter).notifyDataSetChanged()
            }

        }

        // A tap issues the homepage request at once. The timeline request (from 0) and the leaders
        // request are posted 200 ms later on the main looper, and UserPageActivity opens
        // immediately without waiting for any response.
        u_image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ApiCallFunctions().user_homepage_api(matemateId)
                Handler(Looper.getMainLooper()).postDelayed(Runnable
                {
                    ApiCallFunctions().timeline_api(0)
                    ApiCallFunctions().user_leaders_api_call(matemateId)
                }, 200)
                val intent = Intent(this@SupportMatmatesActivity,UserPageActivity::class.java)
                startActivity(intent)

            }

        })

        // Tapping the name runs the same request sequence as tapping the picture, so the two
        // handlers must be changed together.
        name.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                ApiCallFunctions().user_homepage_api(matemateId)
                Handler(Looper.getMainLooper()).postDelayed(Runnable
                {
                    ApiCallFunctions().timeline_api(0)
                    ApiCallFunctions().user_leaders_api_call(matemateId)
                }, 200)
                val intent = Intent(this@SupportMatmatesActivity,UserPageActivity::class.java)
                startActivity(intent)
            }

        })


    }

    override fun onDestroy() {
        matmatesSubscription?.dispose()
        super.onDestroy()
    }
}
