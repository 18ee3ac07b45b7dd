/*
 * Binds a list of event records into cards, each showing the title, creator, description,
 * counters, avatar and a date range split into a date line and a time line. Tapping a card passes
 * the event id to PrivatePageApi and then opens EventMoreActivity. Tapping the share area captures
 * the card as an image and offers it, with a link, through the system chooser. The nested receiver
 * is the chooser's callback: the PendingIntent built in the share handler targets it, and it logs
 * the label of the app the user picked.
 */
package com.pro.betaggn.client.privateprofile.events

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.client.getImageUri
import com.pro.betaggn.client.getScreenBitmap
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.privatepage.EventList
import com.squareup.picasso.Picasso

import java.util.Objects

class EventListAdapter(private val data: List<EventList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView always calls before binding a
     * holder, so onBindViewHolder and the click handlers can read it.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_event_list_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        if (holder is ViewHolder) {

            val entry = data[position]


            holder.title.text = entry.event_tittle
            holder.createdby.text = "Event created By : ${entry.event_username}"
            holder.desc.text = entry.event_dscrptn
            holder.total_support.text = "People Attending (${entry.count})"
            holder.id_event.text = entry.events_serialno
            // Dates are space-separated: date parts first, then time and meridiem
            val list1 = entry.event_startdate.split(" ")
            val list2 = entry.event_enddate.split(" ")

            // Each date must split into at least five tokens, or indexing throws. Tokens 0 to 2 go
            // to the date line and tokens 3 to 4 go to the time line. For example, a start of "a b
            // c d e" and an end of "f g h i j" give "From a b c to f g h" and "d e - i j".
            holder.date.text = "From " + list1[0] + " " + list1[1] + " " + list1[2] + " to " + list2[0] + " " + list2[1] + " " + list2[2]
            holder.time.text = list1[3] + " " + list1[4] + " - " + list2[3] + " " + list2[4]
            // Picasso loads the avatar asynchronously into the holder's image view, which may be a
            // recycled view from an earlier row.
            Picasso.with(context).load(entry.event_userimage).into(holder.userimage)
            holder.likes.text = "(${entry.likes})"
            holder.share.text = "(${entry.shares})"
            holder.views.text = "(${entry.views})"
            holder.comment.text = "(${entry.comments})"

            holder.click.setOnClickListener {

                // The intent below carries no extras; the event id is handed only to this API
                // call, made just before the screen starts.
                PrivatePageApi().private_detail_event(entry.events_id)

                Log.d("clicked on card", "yes")

                val intent = Intent(context, EventMoreActivity::class.java)
                context.startActivity(intent)

            }

            holder.sharing.setOnClickListener {


                Log.d("invoked ", "yes")
                // Captures this row's whole item view; getImageUri turns the bitmap into a Uri for
                // the stream extra.
                val bmp = getScreenBitmap(holder.itemView)
                val path = getImageUri(context, bmp)

                val share = Intent(android.content.Intent.ACTION_SEND)
                share.type = "text/plain"
                val url = "http://events-site.example/event/${entry.events_id}"

                share.putExtra(Intent.EXTRA_SUBJECT, "Alex Morgan")
                share.putExtra(Intent.EXTRA_TEXT, url)

                share.putExtra(Intent.EXTRA_STREAM, path)
                // Lets the app that receives the share read the image Uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // Replaces the text/plain type set above, so the chooser offers apps that accept
                // PNG images, while the link still travels as EXTRA_TEXT.
                share.type = "image/png"

                val receiver = Intent(context, ApplicationSelectorReceiver::class.java)
                // Request code 0 with FLAG_UPDATE_CURRENT makes every row share one PendingIntent,
                // updated on each share. Its IntentSender is passed to createChooser, so the
                // component the user picks is broadcast to ApplicationSelectorReceiver.
                val pendingIntent = PendingIntent.getBroadcast(context, 0,
                        receiver, PendingIntent.FLAG_UPDATE_CURRENT)

                context.startActivity(Intent.createChooser(share, "Share Via", pendingIntent.intentSender))


            }


        }


    }


    /**
     * Finds each child view once per inflated row, so binding only sets values on stored
     * references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        var click: LinearLayout = itemView.findViewById(R.id.event_click)
        var id_event = itemView.findViewById(R.id.event_id) as TextView
        var total_support = itemView.findViewById(R.id.total_supports) as TextView
        var likes = itemView.findViewById(R.id.likes_count) as TextView
        var share = itemView.findViewById(R.id.share_count) as TextView
        var views = itemView.findViewById(R.id.views_count) as TextView
        var title = itemView.findViewById(R.id.title) as TextView
        var desc = itemView.findViewById(R.id.desc) as TextView
        var userimage = itemView.findViewById(R.id.user_image) as AppCompatImageView
        var createdby = itemView.findViewById(R.id.createdby) as TextView
        var comment = itemView.findViewById(R.id.comment_count) as TextView
        var date = itemView.findViewById(R.id.event_date) as TextView
        var time = itemView.findViewById(R.id.event_time) as TextView
        var sharing = itemView.findViewById(R.id.share) as LinearLayout


    }


    class ApplicationSelectorReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // get the selected application from the intent

            Log.d("event broadcast", "yesee")

            // Walks every extra key; requireNonNull throws if the broadcast carries no extras at
            // all.
            for (key in Objects.requireNonNull<Bundle>(intent.getExtras()).keySet()) {
                try {
                    // A value that is not a ComponentName, or a package that cannot be found,
                    // throws inside the try; the exception is caught for that key alone and the
                    // loop moves on.
                    val selectedComponent = intent.extras!!.get(key) as ComponentName
                    val pm = context.packageManager
                    val ai = pm.getApplicationInfo(selectedComponent.packageName, PackageManager.GET_META_DATA)
                    val applicationName = pm.getApplicationLabel(ai) as String
                    Log.d("Selected Application", applicationName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }
    }

}
