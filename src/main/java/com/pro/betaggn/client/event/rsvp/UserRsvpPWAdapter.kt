/*
 * Binds a list of users into rows that show an avatar, a name and a place line. Each row has an
 * add button that sends an RSVP request for this adapter's event, then waits on the app's RxBus
 * for a status event naming that row's user. The click handler, the bus subscription and a
 * two-second main-thread timer share a local flag, so the timer reports a connection problem only
 * when no matching reply has arrived. Tapping the avatar fires requests for that user's page data
 * and opens the user page. Binding uses the context captured when view holders are created.
 */
package com.pro.betaggn.client.event.rsvp

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.userpage.UserPageActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.events.UserRsvpPWList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * data is read by position for each row, and eventid is sent with every add request made from
 * these rows.
 */
class UserRsvpPWAdapter(private val data:List<UserRsvpPWList>, val eventid:String):
        RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Set from the parent view on every onCreateViewHolder and used later for prefs, toasts,
     * Picasso and startActivity.
     */
    lateinit var context:Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        context=parent.context
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_event_rsvp_adapter,parent,false))
    }
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if(holder is ViewHolder)
        {
            // The signed-in user is looked up by the mobile number stored in shared prefs; its
            // uniqueid is the acting user in the add request and in the list refresh.
            val sharedPrefs= SharedPrefs(context)
            val mobile=sharedPrefs.getmobile()
            val realmController= RealmController.getInstance()
            val currentUser=realmController.getUserData(mobile)
            // Rows are recycled, so visibility is reset on every bind: add shown, remove hidden.
            holder.add.visibility= View.VISIBLE
            holder.remove.visibility= View.GONE

            val list=data[position]

            holder.name.text=list.name
            // With an empty acname the line shows only the state, e.g. "Kerala"; otherwise it
            // shows "acname, statename", such as "Ernakulam, Kerala".
            if(list.acname.contentEquals(""))
            {
                holder.ac.text=list.statename
            }
            else
            {
                holder.ac.text=list.acname+", "+list.statename
            }
            Picasso.with(context).load(list.profile).into(holder.image)

            holder.add.setOnClickListener(object :View.OnClickListener
            {
                override fun onClick(p0: View?)
                {
                    val api=ApiCallFunctions()
                    // The outcome is not taken from this call; the code below waits for a
                    // StatusCheckEventClass on the RxBus instead.
                    api.user_add_rsvp_event(currentUser.uniqueid,eventid,list.user_unique_id,"USERS")
                    // Set by the reply handler so the delayed runnable below can tell whether a
                    // reply came within the wait.
                    var check=false
                    // An event with another request's message is filtered out, so only a reply whose
                    // message equals this row's user id plus "UserAddRsvp" counts as success, and
                    // the first event let through ends the subscription.
                    val dispose=RxBus.listen(StatusCheckEventClass::class.java).
                            filter { it.status_message.contentEquals(list.user_unique_id+"UserAddRsvp") }.take(1).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(object:io.reactivex.functions.Consumer<StatusCheckEventClass>{
                                override fun accept(scec: StatusCheckEventClass)
                                {
                                    // Status 200 with the expected message shows success and
                                    // reloads the RSVP list for the current user through
                                    // user_rsvp_pw_list; any other status shows a retry prompt.
                                    if(scec.status==200)
                                    {
                                        var s=scec.status_message
                                        if(s.contentEquals(list.user_unique_id+"UserAddRsvp"))
                                        {
                                            Toast.makeText(context,"RSVP Added",Toast.LENGTH_SHORT).show()
                                            ApiCallFunctions().user_rsvp_pw_list(currentUser.uniqueid)
                                        }
                                        else
                                        {
                                            Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                    else
                                    {
                                        Toast.makeText(context,"Please Try Again",Toast.LENGTH_SHORT).show()
                                    }
                                    // Marks the reply as handled even on failure, so the timer
                                    // shows no connection message.
                                    check=true
                                }
                            })
                    // No response within 2 seconds: report a connection problem and stop listening
                    Handler(Looper.getMainLooper()).postDelayed(object :Runnable
                    {
                        override fun run()
                        {
                            // Runs on the main thread 2000 ms after the click; if no reply has set
                            // check by then, disposing means a later reply produces no toast or
                            // refresh.
                            if(!check)
                            {
                                Toast.makeText(context,"Check Your Internet Connection",Toast.LENGTH_SHORT).show()
                                check = false
                                if (!dispose.isDisposed) {
                                    dispose.dispose()
                                }
                            }

                        }

                    },2000)




                }
            })

            holder.image.setOnClickListener(object :View.OnClickListener
            {
                override fun onClick(p0: View?)
                {
                    // Page data is requested first, and the timeline and leaders requests follow
                    // 200 ms later on the main looper, while the activity is started at once
                    // without waiting for any of them.
                    ApiCallFunctions().user_homepage_api(list.user_unique_id)
                    Handler(Looper.getMainLooper()).postDelayed(object :Runnable
                    {
                        override fun run()
                        {
                            ApiCallFunctions().timeline_api(0)
                            ApiCallFunctions().user_leaders_api_call(list.user_unique_id)
                        }
                    },200)
                    val intent= Intent(context, UserPageActivity::class.java)
                    context.startActivity(intent)
                }
            })


        }

    }

    /**
     * Looks up the five row views once per inflated row, so each bind reuses them instead of
     * searching the layout again.
     */
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)
    {
        var image=itemView.findViewById<ImageView>(R.id.rsvp_image)
        var name=itemView.findViewById<TextView>(R.id.rsvp_name)
        var remove=itemView.findViewById<Button>(R.id.rsvp_remove)
        var add=itemView.findViewById<Button>(R.id.rsvp_add)
        var ac=itemView.findViewById<TextView>(R.id.rsvp_ac)

    }
}
