/*
 * Shows a list of manifesto entries as cards in a RecyclerView, each with title, author,
 * description, an optional image, counts and a star toggle. onCreateViewHolder inflates the card
 * and keeps the parent's context, which onBindViewHolder then uses for Picasso, toasts and
 * starting the detail screen. Tapping a card sends a view request and opens ManifestoMoreActivity.
 * Tapping a star sends a star or unstar request and waits up to two seconds on RxBus for a status
 * event whose message is the manifesto id plus a fixed suffix. On a 200 reply the icons swap and
 * the entry's star field is updated in place, so later binds show the new state.
 */
package com.pro.betaggn.client.privateprofile.manifestos

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.privatepage.ManifestosList
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ManifestosAdapter(private val data: List<ManifestosList>,private val category:String,private val type:String) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Looks up every child view once per inflated card, so rebinding a recycled card only sets
     * values.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v){
        var title = v.findViewById<TextView>(R.id.title)
        var desc = v.findViewById<TextView>(R.id.desc)
        var likes = v.findViewById<TextView>(R.id.likes_count)
        var share = v.findViewById<TextView>(R.id.share_count)
        var views = v.findViewById<TextView>(R.id.views_count)
        var total_support = v.findViewById<TextView>(R.id.total_supports)
        var maniimage = v.findViewById<ImageView>(R.id.manifesto_image)
        var id_category = v.findViewById<TextView>(R.id.mani_id_category)
        var createdby = v.findViewById<TextView>(R.id.createdby)
        var click = v.findViewById<LinearLayout>(R.id.mani_click)
        var star_filled = v.findViewById<ImageView>(R.id.mani_star_filled)
        var star_empty = v.findViewById<ImageView>(R.id.mani_star_empty)

    }

    /**
     * Set in onCreateViewHolder. RecyclerView creates a holder before it binds one, so
     * onBindViewHolder can read it. Reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Only one card layout is used, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_manifesto_adapter,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holders of any other class are left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(holder is ViewHolder){
            val entry = data[position]
            // Both stars start hidden on every bind, including recycled holders; the one that
            // matches the entry's star flag is then shown.
            holder.star_empty.visibility = View.GONE
            // Both hides are needed because a recycled holder may still show either icon from its
            // previous entry.
            holder.star_filled.visibility = View.GONE
            // Only the exact value "yes" shows the filled star. Any other value, such as "no",
            // empty or different casing, shows the empty one.
            if (entry.star == "yes") holder.star_filled.visibility = View.VISIBLE else holder.star_empty.visibility = View.VISIBLE
            holder.title.setText(entry.manifesto_tittle)
            holder.createdby.setText("Created By : "+entry.manifesto_username)
            holder.desc.setText(entry.manifesto_dscrptn)
            // Visibility is set in both branches, so a recycled card never keeps the image state
            // of its previous entry.
            if(!entry.manifesto_image.contentEquals("")){
                holder.maniimage.visibility = View.VISIBLE
                Picasso.with(context).load(entry.manifesto_image).into(holder.maniimage)
            }
            else{
                holder.maniimage.visibility = View.GONE
            }
            holder.id_category.setText(entry.manifestosIDs)
            // For example, a total_peoplesupports of 12 produces "Total Support (12)".
            holder.total_support.setText("Total Support ("+entry.total_peoplesupports+")")
            holder.likes.setText("("+entry.likes+")")
            holder.share.setText("("+entry.share+")")
            holder.views.setText("("+entry.view+")")
            // Listeners are replaced on every bind. Each one therefore captures this position's
            // entry and holder, not those of a card's earlier use.
            holder.click.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // The view request is sent before the activity starts. The intent carries no
                    // extras.
                    PrivatePageApi().private_view_manifesto(entry.manifesto_id)
                    Log.d("clicked on card", "yes")
                    val intent = Intent(context, ManifestoMoreActivity::class.java)
                    context.startActivity(intent)
                }

            })
            holder.star_filled.setOnClickListener(View.OnClickListener {
                PrivatePageApi().private_notstar_manifestos(entry.manifesto_id)
                // Captured by both the subscriber and the delayed runnable. Both run on the main
                // thread (observeOn mainThread and the main Looper), so neither sees a half-done
                // update.
                var check = false

                // RxBus events are shared by every listener, so other requests' replies are
                // filtered out and the subscription ends after the first event let through.
                val dispose: Disposable = RxBus.listen(StatusCheckEventClass::class.java)
                    .filter { it.status_message.contentEquals(entry.manifesto_id + "ManifestoNotStar") }.take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<StatusCheckEventClass> {
                        if (it.status == 200) {
                            if (it.status_message.contentEquals(entry.manifesto_id + "ManifestoNotStar")) {
                                Toast.makeText(context, "Manifesto Starred Removed", Toast.LENGTH_SHORT).show()
                                holder.star_empty.visibility = View.VISIBLE
                                holder.star_filled.visibility = View.GONE
                                // Mutating the shared entry keeps its star state when the card
                                // scrolls away and is bound again.
                                entry.star = "no"
                            } else {
                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }
                        }else{
                            Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                        }

                        // Any event let through sets this. The timeout message is then skipped, and
                        // the subscription has already ended.
                        check = true
                    })
                // No response within two seconds: report it and stop listening
                Handler(Looper.getMainLooper()).postDelayed({
                    // Disposal is needed only on this path, when no event arrived within 2000 ms.
                    if(!check){
                        Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        check = false
                        // The guard keeps dispose from running twice on a subscription that has
                        // already been disposed.
                        if(!dispose.isDisposed) {
                            dispose.dispose()
                        }
                    }


                },2000)
            })

            // Mirrors the unstar path with the suffix "ManifestoStar". For id "7", only
            // "7ManifestoStar" passes the filter. "7ManifestoNotStar" does not pass, because
            // contentEquals needs the whole text to match.
            holder.star_empty.setOnClickListener(View.OnClickListener {
                PrivatePageApi().private_star_manifestos(entry.manifesto_id)
                var check = false

                val dispose: Disposable = RxBus.listen(StatusCheckEventClass::class.java)
                    .filter { it.status_message.contentEquals(entry.manifesto_id + "ManifestoStar") }.take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<StatusCheckEventClass> {

                        // Any status other than 200 leaves the icons and entry.star unchanged and
                        // only shows a retry message.
                        if (it.status == 200) {
                            if (it.status_message.contentEquals(entry.manifesto_id + "ManifestoStar")) {
                                Toast.makeText(context, "Manifesto Starred", Toast.LENGTH_SHORT).show()
                                holder.star_empty.visibility = View.GONE
                                holder.star_filled.visibility = View.VISIBLE
                                // From here on, every later bind of this entry shows the filled
                                // star.
                                entry.star = "yes"
                            } else {
                                Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                            }

                        }else{
                            Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT).show()
                        }

                        // Any event let through sets this. The timeout message is then skipped, and
                        // the subscription has already ended.
                        check = true
                    })
                // No response within two seconds: report it and stop listening
                Handler(Looper.getMainLooper()).postDelayed({
                    // If the reply comes after 2000 ms, the subscription is already disposed. The
                    // icons then stay as they were, and the user sees only the connection message.
                    if(!check){
                        Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        check = false
                        if(!dispose.isDisposed) {
                            dispose.dispose()
                        }
                    }


                },2000)
            })
        }
    }

}
