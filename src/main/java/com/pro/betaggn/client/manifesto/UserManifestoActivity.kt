/*
 * Shows the signed-in user's manifestos, filtered by a category row and a type row, and offers a
 * form to create a new one with an optional picked image. The user record is read once from Realm,
 * using the mobile number kept in SharedPrefs, and its uniqueid goes into every ApiCallFunctions
 * request. Results do not come back from those calls directly. They arrive on RxBus as
 * UserManifestosSubsClass lists or StatusCheckEventClass statuses, and subscribers on the main
 * thread then switch the visible panel and rebuild the adapter. The picker result reaches
 * image_selected through onActivityResult, and the submit handler then sends it with the form
 * text.
 */
package com.pro.betaggn.client.manifesto

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.manifesto.UserManifestosList
import com.pro.betaggn.network.manifesto.UserManifestosSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_user_manifesto.*

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException

class UserManifestoActivity : AppCompatActivity() {
    /**
     * Holds the Base64 JPEG of the last image picked and is set only by onActivityResult; if no
     * image was chosen it stays empty, and submit sends that empty value.
     */
    var image_selected:String=""
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_manifesto)
        // A single fade from full to half opacity, shared by every button that flashes when
        // clicked.
        var color = AlphaAnimation(1f,0.5f)
        var context = this
        var mobile_n=SharedPrefs(context).getmobile()
        // This record's uniqueid identifies the user in all list and create requests below, so the
        // lookup has to succeed before any listener or subscriber uses it.
        var user_data=RealmController.getInstance().getUserData(mobile_n)
        // category and type are local variables captured by every listener closure, so a click
        // changes the filter that later requests and the list subscriber see; they start as "all"
        // and "my" to match the orange highlights set just below.
        var category="all"
        var type="my"
        Picasso.with(context).load(user_data.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        rv_manifestos.layoutManager= LinearLayoutManager(context)
        // The list panel starts shown; the create form appears only through m_create, and the
        // no-record view only through the empty-status event.
        rv_manifestos.visibility=View.VISIBLE
        m_create_screen.visibility=View.GONE
        norecord.visibility=View.GONE
        // Orange FF9800 marks the chosen entry and black marks the rest, with one entry
        // highlighted in the category row and one in the type row.
        m_all.setTextColor(Color.parseColor("#FF9800"))
        m_national.setTextColor(Color.parseColor("#000000"))
        m_state.setTextColor(Color.parseColor("#000000"))
        m_assembly.setTextColor(Color.parseColor("#000000"))
        m_create.setTextColor(Color.parseColor("#000000"))
        m_my.setTextColor(Color.parseColor("#FF9800"))
        m_other.setTextColor(Color.parseColor("#000000"))
        m_starred.setTextColor(Color.parseColor("#000000"))
        m_popular.setTextColor(Color.parseColor("#000000"))
        m_deactive.setTextColor(Color.parseColor("#000000"))
        // Only status 101 with the message "UserManifestoEmpty" is acted on here, and it swaps the
        // list for the no-record view; all other statuses are ignored by this subscriber.
        disposables.add(RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if(it.status==101){
                if(it.status_message.contentEquals("UserManifestoEmpty")){
                    norecord.visibility=View.VISIBLE
                    m_create_screen.visibility=View.GONE
                    rv_manifestos.visibility=View.GONE
                }
            }
        })
        // Each list reply builds a fresh adapter from the category and type in force when the
        // reply arrives, so a reply to an earlier click is shown with whatever filter values the
        // latest click set.
        disposables.add(RxBus.listen(UserManifestosSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            var list=it.list
            rv_manifestos.visibility=View.VISIBLE
            m_create_screen.visibility=View.GONE
            norecord.visibility=View.GONE
            rv_manifestos.adapter= UserManifestoAdapter(list, category, type, user_data.uniqueid)
            rv_manifestos.isNestedScrollingEnabled=false
            (rv_manifestos.adapter as UserManifestoAdapter).notifyDataSetChanged()
        })
        // A category click sets the category, resets type to "my" and highlights m_my with it,
        // then requests the list; the reply lands in the UserManifestosSubsClass subscriber. For
        // example, tapping State sends ("State", "my").
        m_all.setOnClickListener {
            m_all.startAnimation(color)
            rv_manifestos.visibility=View.VISIBLE
            m_create_screen.visibility=View.GONE
            m_all.setTextColor(Color.parseColor("#FF9800"))
            m_national.setTextColor(Color.parseColor("#000000"))
            m_state.setTextColor(Color.parseColor("#000000"))
            m_assembly.setTextColor(Color.parseColor("#000000"))
            m_create.setTextColor(Color.parseColor("#000000"))
            m_my.setTextColor(Color.parseColor("#FF9800"))
            m_other.setTextColor(Color.parseColor("#000000"))
            m_starred.setTextColor(Color.parseColor("#000000"))
            m_popular.setTextColor(Color.parseColor("#000000"))
            m_deactive.setTextColor(Color.parseColor("#000000"))
            category="all"
            type="my"
            ApiCallFunctions().user_all_manifesto(user_data.uniqueid,category,type)
        }
        m_national.setOnClickListener {
            m_national.startAnimation(color)
            rv_manifestos.visibility=View.VISIBLE
            m_create_screen.visibility=View.GONE
            m_national.setTextColor(Color.parseColor("#FF9800"))
            m_all.setTextColor(Color.parseColor("#000000"))
            m_state.setTextColor(Color.parseColor("#000000"))
            m_assembly.setTextColor(Color.parseColor("#000000"))
            m_create.setTextColor(Color.parseColor("#000000"))
            m_my.setTextColor(Color.parseColor("#FF9800"))
            m_other.setTextColor(Color.parseColor("#000000"))
            m_starred.setTextColor(Color.parseColor("#000000"))
            m_popular.setTextColor(Color.parseColor("#000000"))
            m_deactive.setTextColor(Color.parseColor("#000000"))
            category="National"
            type="my"
            ApiCallFunctions().user_all_manifesto(user_data.uniqueid,category,type)
        }
        m_state.setOnClickListener {
            m_state.startAnimation(color)
            rv_manifestos.visibility=View.VISIBLE
            m_create_screen.visibility=View.GONE
            m_state.setTextColor(Color.parseColor("#FF9800"))
            m_national.setTextColor(Color.parseColor("#000000"))
            m_all.setTextColor(Color.parseColor("#000000"))
            m_assembly.setTextColor(Color.parseColor("#000000"))
            m_create.setTextColor(Color.parseColor("#000000"))
            m_my.setTextColor(Color.parseColor("#FF9800"))
            m_other.setTextColor(Color.parseColor("#000000"))
            m_starred.setTextColor(Color.parseColor("#000000"))
            m_popular.setTextColor(Color.parseColor("#000000"))
            m_deactive.setTextColor(Color.parseColor("#000000"))
            category="State"
            type="my"
            ApiCallFunctions().user_all_manifesto(user_data.uniqueid,category,type)
        }
        m_assembly.setOnClickListener {
            m_assembly.startAnimation(color)
            rv_manifestos.visibility=View.VISIBLE
            m_create_screen.visibility=View.GONE
            m_assembly.setTextColor(Color.parseColor("#FF9800"))
            m_national.setTextColor(Color.parseColor("#000000"))
            m_state.setTextColor(Color.parseColor("#000000"))
            m_all.setTextColor(Color.parseColor("#000000"))
            m_create.setTextColor(Color.parseColor("#000000"))
            m_my.setTextColor(Color.parseColor("#FF9800"))
            m_other.setTextColor(Color.parseColor("#000000"))
            m_starred.setTextColor(Color.parseColor("#000000"))
            m_popular.setTextColor(Color.parseColor("#000000"))
            m_deactive.setTextColor(Color.parseColor("#000000"))
            category="Assembly Constituency"
            type="my"
            ApiCallFunctions().user_all_manifesto(user_data.uniqueid,category,type)
        }
        // A type click changes only type and keeps the current category, so with State selected,
        // tapping Other requests ("State", "other").
        m_my.setOnClickListener {
            m_my.setTextColor(Color.parseColor("#FF9800"))
            m_other.setTextColor(Color.parseColor("#000000"))
            m_starred.setTextColor(Color.parseColor("#000000"))
            m_popular.setTextColor(Color.parseColor("#000000"))
            m_deactive.setTextColor(Color.parseColor("#000000"))
            m_create.setTextColor(Color.parseColor("#000000"))
            type="my"
            ApiCallFunctions().user_all_manifesto(user_data.uniqueid,category,type)
        }
        m_other.setOnClickListener {
            m_other.setTextColor(Color.parseColor("#FF9800"))
            m_my.setTextColor(Color.parseColor("#000000"))
            m_starred.setTextColor(Color.parseColor("#000000"))
            m_popular.setTextColor(Color.parseColor("#000000"))
            m_deactive.setTextColor(Color.parseColor("#000000"))
            m_create.setTextColor(Color.parseColor("#000000"))
            type="other"
            ApiCallFunctions().user_all_manifesto(user_data.uniqueid,category,type)
        }
        m_starred.setOnClickListener {
            m_starred.setTextColor(Color.parseColor("#FF9800"))
            m_my.setTextColor(Color.parseColor("#000000"))
            m_other.setTextColor(Color.parseColor("#000000"))
            m_popular.setTextColor(Color.parseColor("#000000"))
            m_deactive.setTextColor(Color.parseColor("#000000"))
            type="star"
            ApiCallFunctions().user_all_manifesto(user_data.uniqueid,category,type)
        }
        m_deactive.setOnClickListener {
            m_deactive.setTextColor(Color.parseColor("#FF9800"))
            m_my.setTextColor(Color.parseColor("#000000"))
            m_other.setTextColor(Color.parseColor("#000000"))
            m_popular.setTextColor(Color.parseColor("#000000"))
            m_starred.setTextColor(Color.parseColor("#000000"))
            m_create.setTextColor(Color.parseColor("#000000"))
            type="deactive"
            ApiCallFunctions().user_all_manifesto(user_data.uniqueid,category,type)
        }
        m_popular.setOnClickListener {
            m_popular.setTextColor(Color.parseColor("#FF9800"))
            m_my.setTextColor(Color.parseColor("#000000"))
            m_other.setTextColor(Color.parseColor("#000000"))
            m_deactive.setTextColor(Color.parseColor("#000000"))
            m_starred.setTextColor(Color.parseColor("#000000"))
            m_create.setTextColor(Color.parseColor("#000000"))
            type="mostpopular"
            ApiCallFunctions().user_all_manifesto(user_data.uniqueid,category,type)
        }
        // Shows the create form in place of the list and turns every entry in both rows black; no
        // request is sent until submit.
        m_create.setOnClickListener {
            m_create.startAnimation(color)
            rv_manifestos.visibility=View.GONE
            m_create_screen.visibility=View.VISIBLE
            m_create.setTextColor(Color.parseColor("#FF9800"))
            m_national.setTextColor(Color.parseColor("#000000"))
            m_state.setTextColor(Color.parseColor("#000000"))
            m_assembly.setTextColor(Color.parseColor("#000000"))
            m_all.setTextColor(Color.parseColor("#000000"))
            m_starred.setTextColor(Color.parseColor("#000000"))
            m_my.setTextColor(Color.parseColor("#000000"))
            m_popular.setTextColor(Color.parseColor("#000000"))
            m_deactive.setTextColor(Color.parseColor("#000000"))
            m_other.setTextColor(Color.parseColor("#000000"))
        }
        mc_upload.setOnClickListener {
            // The upload button is hidden while the picker is open, and onActivityResult shows it
            // again only when the result is not an OK reply to request code 3.
            mc_upload.visibility=View.GONE
            var intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            // onActivityResult checks for request code 3 to recognise this picker's result.
            startActivityForResult(intent, 3)
        }
        mc_submit.setOnClickListener {
            mc_submit.startAnimation(color)
            var levelNumber="sadsa"
            // A full-screen, non-cancelable dialog over a transparent background serves as a
            // blocking loader, and only a status event or the timeout below dismisses it.
            var dialog = Dialog(this, android.R.style.Theme_Black)
            val activityLoader = LayoutInflater.from(this).inflate(R.layout.remove_border, null)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.window.setBackgroundDrawableResource(R.color.transparent1)
            dialog.setContentView(activityLoader)
            dialog.show()
            // The title and description are read when submit is pressed, not when the form opens.
            var title=mc_title.string()
            var description=mc_description.string()
            if(!levelNumber.contentEquals("")){
                            ApiCallFunctions().user_create_manifestos(user_data.uniqueid,title,levelNumber,description,
                                "","","",image_selected)

            }else{
                dialog.dismiss()
            }
            var check = false
            // Each submit adds a new subscription that handles the first status event other than
            // the empty-list status and then ends. Status 200 with "UserManifestoCreate" counts as
            // success and clears the form, and anything else shows the retry toast. In every case
            // it sets check, so the timeout stays silent.
            var dis=RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread())
                .filter { !it.status_message.contentEquals("UserManifestoEmpty") }.take(1).subscribe {
                if(it.status==200){
                    if(it.status_message.contentEquals("UserManifestoCreate")){
                        Toast.makeText(this,"Manifesto Created Successfully",Toast.LENGTH_SHORT).show()
                        mc_title.text.clear()
                        mc_description.text.clear()
                        // The picked image goes with this manifesto only.
                        image_selected=""
                        mani_uploaded_image.visibility=View.GONE
                        mc_upload.visibility=View.VISIBLE
                        dialog.dismiss()
                    }else{
                        Toast.makeText(this,"Please Try Again",Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                    }
                }else{
                    Toast.makeText(this,"Please Try Again",Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
                check=true
            }
            // Stop waiting for a reply after ten seconds
            Handler(Looper.getMainLooper()).postDelayed({
                // check is still false only if no status event other than the empty-list status
                // reached this subscription before the delay ran out.
                if (!check) {
                    Toast.makeText(this,"Check your Internet Connection",Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                    // Disposing here stops a reply that arrives after the timeout from showing a
                    // second toast for a loader that is already dismissed.
                    if (!dis.isDisposed) {
                        dis.dispose()
                    }
                    check = false
                }
            }, 10 * 1000.toLong())
        }
    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with DEFAULT flags, which break the output
     * into lines; the whole string stays in memory and is sent as image_selected.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    private fun sortlist(list : List<UserManifestosList>){
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun onImageReadFailed(e: IOException) {
        e.printStackTrace()
        image_selected=""
        mani_uploaded_image.visibility=View.GONE
        mc_upload.visibility=View.VISIBLE
        Toast.makeText(this,"Could not load the selected image",Toast.LENGTH_SHORT).show()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request code 3 is handled here; if that result carries a null
        // intent, nothing changes.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val filePath = data.data
                try {
                    mani_uploaded_image.visibility=View.VISIBLE
                    // getBitmap loads the full image through the content resolver; if it throws,
                    // the preview is hidden, image_selected is cleared and the upload button returns.
                    val bitmap= MediaStore.Images.Media.getBitmap(this.contentResolver, filePath)
                    mani_uploaded_image.setImageBitmap(bitmap)
                    image_selected=encodeImage(bitmap)
                } catch (e: FileNotFoundException) {
                    onImageReadFailed(e)
                } catch (e: IOException) {
                    onImageReadFailed(e)
                }
            }
        }else{
            // Shows the upload button again, which was hidden when the picker opened.
            mc_upload.visibility=View.VISIBLE
        }
    }
}
