/*
 * Binds a list of event entries into scrollable cards and wires each card's buttons. Each bind
 * fills the text fields and the two date and time lines split from the start and end strings, and
 * loads images with Picasso. It also attaches two click handlers. Tapping the card body sends an
 * event-detail API call and opens UserEventMoreActivity. Tapping share captures the card as an
 * image and opens a system chooser, whose selection is reported to ApplicationSelectorReceiver.
 * The context is captured in onCreateViewHolder and reused during binding, so a holder must be
 * created before any bind runs.
 */
package com.pro.betaggn.client.event

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.getImageUri
import com.pro.betaggn.client.getScreenBitmap
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.events.UserEventList
import com.squareup.picasso.Picasso

class UserEventListAdapter (private val data: List<UserEventList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder; reading it before the first holder is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_event_list_adapter, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up every child view once per inflated card, so binding only assigns values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var title = itemView.findViewById<TextView>(R.id.title)
        var desc = itemView.findViewById<TextView>(R.id.desc)
        var date = itemView.findViewById<TextView>(R.id.event_date)
        var time = itemView.findViewById<TextView>(R.id.event_time)
        var id_event = itemView.findViewById<TextView>(R.id.event_id)
        var likes = itemView.findViewById<TextView>(R.id.likes_count)
        var comment = itemView.findViewById<TextView>(R.id.comment_count)
        var share = itemView.findViewById<TextView>(R.id.share_count)
        var views = itemView.findViewById<TextView>(R.id.views_count)
        var userimage = itemView.findViewById<AppCompatImageView>(R.id.user_image)
        var image = itemView.findViewById<ImageView>(R.id.image)
        var createdby = itemView.findViewById<TextView>(R.id.createdby)
        var join = itemView.findViewById<Button>(R.id.event_joinus)
        var sharing = itemView.findViewById<LinearLayout>(R.id.share)
        var attend = itemView.findViewById<LinearLayout>(R.id.event_attend)
        var click = itemView.findViewById<LinearLayout>(R.id.event_click)
        var total_support = itemView.findViewById<TextView>(R.id.total_supports)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left untouched.
        if (holder is ViewHolder) {

            //Shared Preference
            val sharedPrefs = SharedPrefs(context)

            //Realm

            val token = sharedPrefs.getmobile()
            // Looked up again on every bind from the stored mobile value, and captured by the
            // card's click handler below.
            val userData = RealmController.getInstance().getUserData(token)

            val entry = data[position]

            // Hidden on every bind, so a recycled card never carries these buttons over from an
            // earlier entry.
            holder.join.visibility = View.GONE
            holder.attend.visibility = View.GONE

            holder.title.text = entry.event_tittle
            ("Event created By : " + entry.event_username).also { holder.createdby.text = it }
            holder.desc.text = entry.event_dscrptn
            ("People Attending (" + entry.count + ")").also { holder.total_support.text = it }
            holder.id_event.text = entry.events_serialno


            // Both strings are split on single spaces and need at least five parts. The first
            // three form the date line and the fourth and fifth form the time line, so "a b c d e"
            // to "f g h i j" gives "From a b c to f g h" and "d e - i j". Fewer parts throws
            // IndexOutOfBoundsException.
            val e = entry.event_startdate.split(' ')
            val u = entry.event_enddate.split(' ')

            ("From " + e[0] + " " + e[1] + " " + e[2] + " to " + u[0] + " " + u[1] + " " + u[2]).also { holder.date.text = it }

            holder.time.text = "${e[3]} ${e[4]} - ${u[3]} ${u[4]}"

            Picasso.with(context)
                    .load(entry.event_userimage)
                    .into(holder.userimage)

            val imageUrl = entry.event_uploadphotos

            // Visibility is set in both branches so a recycled card does not keep the previous
            // entry's photo state; only an empty string hides it.
            if (imageUrl != "") {
                holder.image.visibility = View.VISIBLE
                Picasso.with(context)
                        .load(entry.event_uploadphotos)
                        .into(holder.image)
            } else {
                holder.image.visibility = View.GONE
            }


            ("(" + entry.likes + ")").also { holder.likes.text = it }
            ("(" + entry.shares + ")").also { holder.share.text = it }
            ("(" + entry.views + ")").also { holder.views.text = it }
            ("(" + entry.comments + ")").also { holder.comment.text = it }


            // The listener is replaced on each bind, so the closure always refers to the entry
            // currently shown in this card.
            holder.click.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // The API call is fired and the activity is started at once, without waiting
                    // for the call to finish.
                    ApiCallFunctions().user_detail_event(userData!!.uniqueid, entry.events_id)
                    val intent = Intent(context, UserEventMoreActivity::class.java)
                    context.startActivity(intent)
                }
            })

            holder.sharing.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    //Share
                    Log.d("invoked ", "yes")

                    // The card's own view is rendered to a bitmap and turned into a URI for the
                    // EXTRA_STREAM attachment.
                    val bitmap = getScreenBitmap(holder.itemView)

                    val uri = getImageUri(context, bitmap)

                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    val body = "http://alexmorgan.example/event/" + entry.events_id

                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Alex Morgan")
                    sendIntent.putExtra(Intent.EXTRA_TEXT, body)
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the chosen app read the attached image URI.
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // This later assignment replaces "text/plain", so the chooser offers apps that
                    // accept PNG images.
                    sendIntent.type = "image/png"
                    val receiver = Intent(context, ApplicationSelectorReceiver::class.java)
                    // Request code 0 with FLAG_UPDATE_CURRENT makes every share reuse one
                    // PendingIntent and update it rather than create a new one.
                    val pendingIntent = PendingIntent.getBroadcast(context, 0, receiver, PendingIntent.FLAG_UPDATE_CURRENT)
                    val chooserTitle = "Share Via"
                    // The three-argument chooser reports the picked target through the
                    // IntentSender, which broadcasts to ApplicationSelectorReceiver.
                    context.startActivity(Intent.createChooser(sendIntent, chooserTitle, pendingIntent.intentSender))
                }
            })
        }
    }

    /**
     * Logs the label of the app picked in the share chooser.
     */
    class ApplicationSelectorReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Get the data from the intent.
            Log.d("event broadcast", "yesee")
            // Every extra is tried as a ComponentName. Extras of another type fail the cast inside
            // the try and are only printed, so only component entries reach the log.
            val keys = intent.extras!!.keySet()
            for (key in keys) {
                try {
                    val componentName = intent.extras!!.get(key) as ComponentName
                    val packageManager = context.packageManager
                    val applicationInfo = packageManager.getApplicationInfo(componentName.packageName, PackageManager.GET_META_DATA)
                    // getApplicationLabel returns a CharSequence; if it is not a String the cast
                    // fails and falls into the catch.
                    val applicationName = packageManager.getApplicationLabel(applicationInfo) as String
                    Log.d("Selected Application", applicationName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}
