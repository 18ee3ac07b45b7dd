/*
 * Shows a list of bitmaps in a RecyclerView, one image cell per entry, with layout_photos_rv as
 * each cell. The upload screen uses it to preview the picked images.
 */
package com.pro.betaggn.client

import android.content.Context
import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.pro.betaggn.R

/**
 * Keeps the caller's list by reference. Later changes to that list appear only after the adapter
 * is notified or replaced, as the upload screen does on each pick.
 */
class UploadPhotosAdapter(private val data: List<Bitmap>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        context = parent.context
        var view = LayoutInflater.from(context).inflate(R.layout.layout_photos_rv,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int
    {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if (holder is ViewHolder)
        {
            var post=data.get(position)
            holder.image.setImageBitmap(post)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        var image=itemView.findViewById<ImageView>(R.id.photo_image)
    }
}
