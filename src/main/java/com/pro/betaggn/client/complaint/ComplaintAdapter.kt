/*
 * Fills RecyclerView rows from a list of complaint records. Each row shows the poster's photo and
 * name, the area with the assembly, a status badge, the subject, the date, the detail, optional
 * remarks and up to four picture thumbnails. onCreateViewHolder inflates the row and stores the
 * parent's context in a shared field, which onBindViewHolder later uses for Picasso loads and to
 * start ShowPhotoActivity. Each bind splits the comma-separated picture field into a list and
 * picks a thumbnail layout by the number of pictures. It then wires each thumbnail to open the
 * whole list at a starting index. ViewHolder looks up every view once, so later binds only assign
 * to fields.
 */
package com.pro.betaggn.client.complaint

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.client.photos.ShowPhotoActivity
import com.pro.betaggn.network.complaint.ComplaintList
import com.squareup.picasso.Picasso

/**
 * The shown code only reads the list it is given, so item count and positions always refer to that
 * same list.
 */
class ComplaintAdapter(private val data: List<ComplaintList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder; RecyclerView creates a holder before
     * binding it, so the field is set by the time any bind runs.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row gets the right layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_complaint_adapter,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns this ViewHolder type, so the branch is taken for every
        // row it created.
        if (holder is ViewHolder){

            val complainModel = data[position]

            holder.resolved.visibility = View.GONE

            // Picasso loads asynchronously and binds the request to the target view, so a recycled
            // row's newer load replaces the older one.
            Picasso.with(context).load(complainModel.userimage).into(holder.image)
            holder.name.text = complainModel.username

            // Rows are recycled, so all three badges are hidden first and then at most one is
            // shown; a status other than the three exact strings leaves all three hidden.
            holder.resolved.visibility = View.GONE
            holder.pending.visibility = View.GONE
            holder.inprogress.visibility = View.GONE

            // contentEquals is an exact, case-sensitive match; "Others" means the real area is in
            // areaother. For example, area "Ward 5" gives the text "Ward 5 ," followed by the
            // assembly of a newly created LeaderData.
            if (complainModel.area.contentEquals("Others")){
                holder.area.text = complainModel.areaother + " ," + LeaderData().assembly
            }
            else{
                holder.area.text = complainModel.area + " ,"+ LeaderData().assembly
            }

            // Same exact match as above, so "Resolved" with a capital letter shows no badge.
            if (complainModel.status.contentEquals("resolved")){
                holder.resolved.visibility = View.VISIBLE
            }
            else if(complainModel.status.contentEquals("pending")){
                holder.pending.visibility = View.VISIBLE
            }
            else if(complainModel.status.contentEquals("inprogress")){
                holder.inprogress.visibility = View.VISIBLE
            }
            // Same "Others" rule as the area: the free-text subject is shown in place of the fixed
            // one.
            if (complainModel.subject.contentEquals("Others")){
                holder.subject.text = complainModel.subjectother
            }
            else{
                holder.subject.text = complainModel.subject
            }

            holder.time.text = complainModel.created_date
            holder.detail.text = complainModel.detail
            // Both branches set all four remark views because a recycled row may still show the
            // previous complaint's remarks; the else branch hides the old text without clearing
            // it.
            if (!complainModel.complaint_remark.contentEquals("")){
                holder.remarks.text = complainModel.complaint_remark
                holder.remarks_heading.visibility = View.VISIBLE
                holder.remarks.visibility = View.VISIBLE
                holder.remark_oneline.visibility = View.VISIBLE
                holder.remark_twoline.visibility = View.VISIBLE
            }
            else{
                holder.remarks_heading.visibility = View.GONE
                holder.remarks.visibility = View.GONE
                holder.remark_oneline.visibility = View.GONE
                holder.remark_twoline.visibility = View.GONE
            }

            // A fresh list is made on each bind and captured by the click listeners below, so each
            // row opens its own pictures.
            val imagelist : MutableList<String> = arrayListOf()

            // The empty case is skipped because splitting "" on "," yields one empty element,
            // which would count as one picture. "a.jpg,b.jpg" gives two entries, and parts are not
            // trimmed, so "a.jpg, b.jpg" keeps the leading space.
            if (!complainModel.picture.contentEquals("")){
                imagelist.addAll(complainModel.picture.split(","))
            }


            Log.d("imagelist size","${imagelist.size}")
            // This count picks the layout: 0 to 4 each get their own branch, and 5 or more fall to
            // else.
            val total = imagelist.size
            Log.d("total","$total")
            // Show the picture layout that matches the number of pictures
            when(total) {
                // With no pictures, all four layouts and the counter are hidden, but the listeners
                // below are still set on the hidden views.
                0 ->{
                    holder.one.visibility = View.GONE
                    holder.two.visibility = View.GONE
                    holder.three.visibility = View.GONE
                    holder.four.visibility = View.GONE
                    holder.more_text.visibility = View.GONE

                }
                // A single picture uses the standalone image view rather than a multi-tile layout.
                1->{
                    holder.one.visibility = View.VISIBLE
                    holder.two.visibility = View.GONE
                    holder.three.visibility = View.GONE
                    holder.four.visibility = View.GONE
                    holder.more_text.visibility = View.GONE

                    Picasso.with(context).load(imagelist[0]).into(holder.one)

                }
                // The visibility calls toggle the two-picture container, while the pictures load
                // into its own tiles one_twolayout and two_twolayout.
                2->{
                    holder.one.visibility = View.GONE
                    holder.two.visibility = View.VISIBLE
                    holder.three.visibility = View.GONE
                    holder.four.visibility = View.GONE
                    holder.more_text.visibility = View.GONE

                    Picasso.with(context).load(imagelist[0]).into(holder.one_twolayout)
                    Picasso.with(context).load(imagelist[1]).into(holder.two_twolayout)
                }
                3->{

                    holder.one.visibility = View.GONE
                    holder.two.visibility = View.GONE
                    holder.three.visibility = View.VISIBLE
                    holder.four.visibility = View.GONE
                    holder.more_text.visibility = View.GONE

                    Picasso.with(context).load(imagelist[0]).into(holder.one_threelayout)
                    Picasso.with(context).load(imagelist[1]).into(holder.two_threelayout)
                    Picasso.with(context).load(imagelist[2]).into(holder.three_threelayout)
                }
                // Alpha is reset to 1 because this recycled row may have been faded by the
                // five-or-more branch on an earlier bind.
                4->{

                    holder.one.visibility = View.GONE
                    holder.two.visibility = View.GONE
                    holder.three.visibility = View.GONE
                    holder.four.visibility = View.VISIBLE
                    holder.more_text.visibility = View.GONE

                    Picasso.with(context).load(imagelist[0]).into(holder.one_fourlayout)
                    Picasso.with(context).load(imagelist[1]).into(holder.two_fourlayout)
                    Picasso.with(context).load(imagelist[2]).into(holder.three_fourlayout)
                    holder.four_fourlayout.alpha = 1f
                    Picasso.with(context).load(imagelist[3]).into(holder.four_fourlayout)
                }
                else->{

                    // Five or more pictures reuse the four-tile layout: the fourth tile is faded
                    // to half alpha and the counter is shown.
                    holder.one.visibility = View.GONE
                    holder.two.visibility = View.GONE
                    holder.three.visibility = View.GONE
                    holder.four.visibility = View.VISIBLE
                    holder.more_text.visibility = View.VISIBLE


                    Picasso.with(context).load(imagelist[0]).into(holder.one_fourlayout)
                    Picasso.with(context).load(imagelist[1]).into(holder.two_fourlayout)
                    Picasso.with(context).load(imagelist[2]).into(holder.three_fourlayout)
                    holder.four_fourlayout.alpha = 0.5f
                    Picasso.with(context).load(imagelist[3]).into(holder.four_fourlayout)

                    // The counter counts every picture past the first three, since the fourth tile
                    // sits under the counter. For example, 7 pictures show the first four tiles
                    // and the text "+4".
                    val text = "+" + (imagelist.size - 3)


                    holder.more_text.text = text

                }
            }

            // Listeners are reassigned on each bind, replacing those from the row's previous
            // complaint. The cast succeeds because the list was built by arrayListOf. "count" is
            // the index ShowPhotoActivity starts from, so every first tile passes 0.
            holder.one.setOnClickListener {
                val intent = Intent(context,ShowPhotoActivity::class.java)
                intent.putExtra("imagelist",imagelist as ArrayList<String>)
                intent.putExtra("count",0)
                context.startActivity(intent)
            }
            holder.one_twolayout.setOnClickListener {
                val intent = Intent(context,ShowPhotoActivity::class.java)
                intent.putExtra("imagelist",imagelist as ArrayList<String>)
                intent.putExtra("count",0)
                context.startActivity(intent)
            }
            holder.one_threelayout.setOnClickListener {
                val intent = Intent(context,ShowPhotoActivity::class.java)
                intent.putExtra("imagelist",imagelist as ArrayList<String>)
                intent.putExtra("count",0)
                context.startActivity(intent)
            }
            holder.one_fourlayout.setOnClickListener {
                val intent = Intent(context,ShowPhotoActivity::class.java)
                intent.putExtra("imagelist",imagelist as ArrayList<String>)
                intent.putExtra("count",0)
                context.startActivity(intent)
            }

            // Second tiles in the two-, three- and four-picture layouts all start at index 1.
            holder.two_twolayout.setOnClickListener {
                val intent = Intent(context,ShowPhotoActivity::class.java)
                intent.putExtra("imagelist",imagelist as ArrayList<String>)
                intent.putExtra("count",1)
                context.startActivity(intent)
            }
            holder.two_threelayout.setOnClickListener {
                val intent = Intent(context,ShowPhotoActivity::class.java)
                intent.putExtra("imagelist",imagelist as ArrayList<String>)
                intent.putExtra("count",1)
                context.startActivity(intent)
            }
            holder.two_fourlayout.setOnClickListener {
                val intent = Intent(context,ShowPhotoActivity::class.java)
                intent.putExtra("imagelist",imagelist as ArrayList<String>)
                intent.putExtra("count",1)
                context.startActivity(intent)
            }

            // Third tiles in the three- and four-picture layouts start at index 2.
            holder.three_threelayout.setOnClickListener {
                val intent = Intent(context,ShowPhotoActivity::class.java)
                intent.putExtra("imagelist",imagelist as ArrayList<String>)
                intent.putExtra("count",2)
                context.startActivity(intent)
            }
            holder.three_fourlayout.setOnClickListener {
                val intent = Intent(context,ShowPhotoActivity::class.java)
                intent.putExtra("imagelist",imagelist as ArrayList<String>)
                intent.putExtra("count",2)
                context.startActivity(intent)
            }
            // The fourth tile starts at index 3 whether it shows exactly four pictures or is faded
            // under the counter.
            holder.four_fourlayout.setOnClickListener {
                val intent = Intent(context,ShowPhotoActivity::class.java)
                intent.putExtra("imagelist",imagelist as ArrayList<String>)
                intent.putExtra("count",3)
                context.startActivity(intent)
            }
            // The "+N" counter also starts at index 3, the same as the fourth tile, so tapping it
            // shows the first hidden-behind picture rather than the fifth.
            holder.more_text.setOnClickListener {
                val intent = Intent(context,ShowPhotoActivity::class.java)
                intent.putExtra("imagelist",imagelist as ArrayList<String>)
                intent.putExtra("count",3)
                context.startActivity(intent)
            }

        }
    }

    /**
     * Every view is looked up once when the row is inflated; onBindViewHolder only assigns to
     * these fields. one, two, three and four are the containers for counts 1, 2, 3 and 4 or more,
     * and each *_twolayout, *_threelayout and *_fourlayout field is a tile that the matching
     * branch loads.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var image = itemView.findViewById<ImageView>(R.id.post_image)
        var name = itemView.findViewById<TextView>(R.id.name)
        var time = itemView.findViewById<TextView>(R.id.time)
        var subject = itemView.findViewById<TextView>(R.id.title)
        var detail = itemView.findViewById<TextView>(R.id.desc)
        var resolved = itemView.findViewById<LinearLayout>(R.id.resolved)
        var pending = itemView.findViewById<LinearLayout>(R.id.pending)
        var inprogress = itemView.findViewById<LinearLayout>(R.id.inprogress)
        var remarks = itemView.findViewById<TextView>(R.id.remarks)
        var remarks_heading = itemView.findViewById<TextView>(R.id.remarks_text)
        var remark_oneline = itemView.findViewById<View>(R.id.remark_one_line)
        var remark_twoline = itemView.findViewById<View>(R.id.remark_two_line)
        var area = itemView.findViewById<TextView>(R.id.area)
        var one = itemView.findViewById<ImageView>(R.id.one_image)
        var two = itemView.findViewById<LinearLayout>(R.id.two_images_layout)
        var three = itemView.findViewById<LinearLayout>(R.id.three_images_layout)
        var four = itemView.findViewById<LinearLayout>(R.id.four_images_layout)
        var one_twolayout = itemView.findViewById<ImageView>(R.id.one_twolayout)
        var two_twolayout = itemView.findViewById<ImageView>(R.id.two_twolayout)
        var one_threelayout = itemView.findViewById<ImageView>(R.id.one_threelayout)
        var two_threelayout = itemView.findViewById<ImageView>(R.id.two_threelayout)
        var three_threelayout = itemView.findViewById<ImageView>(R.id.three_threelayout)
        var one_fourlayout = itemView.findViewById<ImageView>(R.id.one_fourlayout)
        var two_fourlayout = itemView.findViewById<ImageView>(R.id.two_fourlayout)
        var three_fourlayout = itemView.findViewById<ImageView>(R.id.three_fourlayout)
        var four_fourlayout = itemView.findViewById<ImageView>(R.id.four_fourlayout)
        var more_text = itemView.findViewById<TextView>(R.id.more_images_text)

    }
}
