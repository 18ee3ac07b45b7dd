/*
 * Shows a list of LoginUserPhotosList entries as images loaded with Picasso, and a tap on an image
 * opens PhotoOnclickActivity with that photo's URL, id and description and the page value ("home" unless the caller names another).
 */
package com.pro.betaggn.client.photos

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.pro.betaggn.R
import com.pro.betaggn.network.photos.LoginUserPhotosList
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.layout_photos_rv.view.*

class PhotosDataAdapter(private val list: List<LoginUserPhotosList>, private val type:String, private val page:String = "home") : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    // Set from the parent view in onCreateViewHolder; RecyclerView creates a holder before it
    // binds one, so the value is present by the time onBindViewHolder reads it.
    lateinit var context: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.layout_photos_rv,parent,false
        ))
    }

    override fun getItemCount(): Int {
        return list.size
    }


    class ViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView){

         var image : ImageView = itemView.photo_image
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       // Only holders of this adapter's own ViewHolder class are filled; any other holder type is
       // left as it is.
       if(holder is ViewHolder){
           val data=list[position]


           Picasso.with(context).load(data.photo_URL).into(holder.image)

           holder.image.setOnClickListener {
               val intent = Intent(context,PhotoOnclickActivity::class.java)
               intent.putExtra("photourl",data.photo_URL)
               intent.putExtra("imageid",data.photo_unique_id)
               intent.putExtra("message",data.photo_description)
               // "home" keeps the action menu visible in PhotoOnclickActivity, which hides it only
               // for "other".
               intent.putExtra("page",page)
               context.startActivity(intent)
           }
       }
    }
}
