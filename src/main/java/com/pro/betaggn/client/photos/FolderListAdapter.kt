/*
 * Binds a list of album folders to a RecyclerView, showing each album's name and opening that
 * album when its image is tapped. onCreateViewHolder captures the parent's context.
 * onBindViewHolder then uses that context for SharedPrefs, toasts and starting activities, so
 * binding relies on a holder having been created first. A tap requests the album from the server
 * through ApiCallFunctions, using the user's unique id and the album name. It then starts
 * PhotoActivity with the album name.
 */
package com.pro.betaggn.client.photos

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.photos.FolderDataList

class FolderListAdapter(list: List<FolderDataList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val list = list
    var buttonClick = AlphaAnimation(1F, 0.5F)
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // View type 0 inflates an album folder cell; any other type inflates the create-folder
        // cell.
        if(viewType == 0) {
            val folderView =
                LayoutInflater.from(context).inflate(R.layout.layout_photos_folder, parent, false)
            return ViewHolder(folderView)
        }
        val folderView =
            LayoutInflater.from(context).inflate(R.layout.layout_create_folder, parent, false)
        return CreateFolderViewHolder(folderView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every position reports type 0, so each row is inflated and bound as an album folder.
     */
    override fun getItemViewType(position: Int): Int {
        return  0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolder){
            val data = list.get(position)
            // The user record is read from Realm on every bind, looked up by the mobile number
            // stored in SharedPrefs.
            val mobile = SharedPrefs(context).getmobile()
            val user_data = RealmController.getInstance().getUserData(mobile)
            holder.foldername.text = data.album_name
            holder.folder.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Toast.makeText(context, "Loading..", Toast.LENGTH_SHORT).show()
                    // The album request is fired before the new screen starts, and its result is
                    // not awaited here.
                    ApiCallFunctions().login_user_albums_api(user_data.uniqueid, data.album_name)
                    val intent = Intent(context, PhotoActivity::class.java)
                    // PhotoActivity receives the album name under "type" and false under "main".
                    intent.putExtra("type", data.album_name)
                    intent.putExtra("main", false)
                    context.startActivity(intent)
                }
            })
        }else if(holder is CreateFolderViewHolder){

        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val foldername = itemView.findViewById<TextView>(R.id.folder_name)
        val folder = itemView.findViewById<ImageView>(R.id.folder)
    }

    class CreateFolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val create = itemView.findViewById<ImageView>(R.id.create)
    }
}
