/*
 * Lets the user browse and create manifestos on a private profile page. Tapping a tab changes two
 * pieces of shared state: a category (all, National, State, Assembly Constituency) and a list type
 * (my, other, star, deactive, mostpopular). Each tap then asks PrivatePageApi for a fresh list.
 * Replies do not come back from those calls; they arrive as RxBus events, and subscribers on the
 * main thread use them to swap the RecyclerView adapter or show the empty-state view. A separate
 * create form picks a gallery image, Base64-encodes it and submits it, waiting up to ten seconds
 * for a bus status event before giving up.
 */
package com.pro.betaggn.client.privateprofile.manifestos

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
import android.widget.EditText
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.privatepage.ManifestosList
import com.pro.betaggn.network.privatepage.ManifestosSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_manifestos.*

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Collections

/**
 * Every view is reached through Kotlin synthetic properties of activity_manifestos, so all the
 * wiring happens in onCreate after setContentView.
 */
class ManifestosActivity : AppCompatActivity() {

    /**
     * Base64 JPEG of the picked image, written by onActivityResult and read by the submit handler;
     * it stays empty until an image has been picked, and later picks overwrite it.
     */
    var image_selected = ""
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manifestos)

        // One fade animation object is reused for the press feedback on the category tabs, the
        // create tab and the submit button; the type tabs do not animate.
        val buttonClick = AlphaAnimation(1f, 0.5f)
        val mobile = SharedPrefs(this).getmobile()
        // Looks up the stored user record by the saved mobile number, only to load its avatar into
        // the toolbar's user_image view.
        val item_result = RealmController.getInstance().getUserData(mobile)
        Picasso.with(this).load(item_result.imageId)
            .into((tool_bar.findViewById(R.id.user_image) as CircleImageView))
        rv_manifestos.setLayoutManager(LinearLayoutManager(this))
        rv_manifestos.setVisibility(View.VISIBLE)
        m_create_screen.setVisibility(View.GONE)

        // These are locals, not fields, yet the click lambdas and the list subscriber all capture
        // them. A tap changes them, and the subscriber reads type when a list is delivered, not
        // when it was requested.
        var category = "all"
        var type = "my"

        // This starting highlight matches the defaults above, with m_all and m_my shown in the
        // highlight colour and all other tabs in black.
        m_all.setTextColor(Color.parseColor("#FF9800"));
        m_national.setTextColor(Color.parseColor("#000000"));
        m_state.setTextColor(Color.parseColor("#000000"));
        m_assembly.setTextColor(Color.parseColor("#000000"));
        m_create.setTextColor(Color.parseColor("#000000"));
        m_my.setTextColor(Color.parseColor("#FF9800"));
        m_other.setTextColor(Color.parseColor("#000000"));
        m_starred.setTextColor(Color.parseColor("#000000"));
        m_popular.setTextColor(Color.parseColor("#000000"));
        m_deactive.setTextColor(Color.parseColor("#000000"));

        // Only status 101 with message PrivateManifestoEmpty acts here, hiding the list and the
        // form and showing norecord. Every other status, including the replies to a create
        // submission, passes through unchanged.
        disposables.add(RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<StatusCheckEventClass> {
                @Throws(Exception::class)
                override fun accept(scec: StatusCheckEventClass) {
                    if (scec.status == 101) {
                        if (scec.status_message.contentEquals("PrivateManifestoEmpty")) {
                            norecord.setVisibility(View.VISIBLE)
                            m_create_screen.setVisibility(View.GONE)
                            rv_manifestos.setVisibility(View.GONE)
                        }
                    }
                }
            }))
        // Each delivered list replaces the adapter outright, and the adapter gets the category and
        // type that are current at delivery. Showing the list also hides norecord, so the
        // empty-state view stays up only until the next non-empty reply.
        disposables.add(RxBus.listen(ManifestosSubsClass::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<ManifestosSubsClass> {
                @Throws(Exception::class) override fun accept(msc: ManifestosSubsClass) {
                    val list = msc.list
                    rv_manifestos.setVisibility(View.VISIBLE)
                    m_create_screen.setVisibility(View.GONE)
                    norecord.setVisibility(View.GONE)
                    // For mostpopular the list is sorted in place before the adapter is built.
                    // This is the only path that force-unwraps list, so a null list here throws,
                    // while other types pass it to the adapter as is.
                    if(type.contentEquals("mostpopular")){
                        sortlist(list!!)
                    }

                    rv_manifestos.setAdapter(ManifestosAdapter(list, category, type))
                    rv_manifestos.setNestedScrollingEnabled(false)
                    (rv_manifestos.getAdapter() as ManifestosAdapter).notifyDataSetChanged()


                }
            }))

        // The category tabs all follow one pattern: select the category, reset type to my,
        // re-highlight m_my and fetch. For example, tapping m_national requests
        // private_all_manifestos("National", "my"), even if the star type was chosen before.
        m_all.setOnClickListener { v ->
            m_all.startAnimation(buttonClick)
            rv_manifestos.setVisibility(View.VISIBLE)
            m_create_screen.setVisibility(View.GONE)
            m_all.setTextColor(Color.parseColor("#FF9800"));
            m_national.setTextColor(Color.parseColor("#000000"));
            m_state.setTextColor(Color.parseColor("#000000"));
            m_assembly.setTextColor(Color.parseColor("#000000"));
            m_create.setTextColor(Color.parseColor("#000000"));
            m_my.setTextColor(Color.parseColor("#FF9800"));
            m_other.setTextColor(Color.parseColor("#000000"));
            m_starred.setTextColor(Color.parseColor("#000000"));
            m_popular.setTextColor(Color.parseColor("#000000"));
            m_deactive.setTextColor(Color.parseColor("#000000"));
            category = "all"
            type = "my"
            PrivatePageApi().private_all_manifestos(category,type)
        }

        m_national.setOnClickListener { v ->
            m_national.startAnimation(buttonClick)
            rv_manifestos.setVisibility(View.VISIBLE)
            m_create_screen.setVisibility(View.GONE)
            m_national.setTextColor(Color.parseColor("#FF9800"));
            m_all.setTextColor(Color.parseColor("#000000"));
            m_state.setTextColor(Color.parseColor("#000000"));
            m_assembly.setTextColor(Color.parseColor("#000000"));
            m_create.setTextColor(Color.parseColor("#000000"));
            m_my.setTextColor(Color.parseColor("#FF9800"));
            m_other.setTextColor(Color.parseColor("#000000"));
            m_starred.setTextColor(Color.parseColor("#000000"));
            m_popular.setTextColor(Color.parseColor("#000000"));
            m_deactive.setTextColor(Color.parseColor("#000000"));
            category = "National"
            type = "my"
            PrivatePageApi().private_all_manifestos(category,type)

        }

        m_state.setOnClickListener { v ->
            m_state.startAnimation(buttonClick)
            rv_manifestos.setVisibility(View.VISIBLE)
            m_create_screen.setVisibility(View.GONE)
            m_state.setTextColor(Color.parseColor("#FF9800"));
            m_national.setTextColor(Color.parseColor("#000000"));
            m_all.setTextColor(Color.parseColor("#000000"));
            m_assembly.setTextColor(Color.parseColor("#000000"));
            m_create.setTextColor(Color.parseColor("#000000"));
            m_my.setTextColor(Color.parseColor("#FF9800"));
            m_other.setTextColor(Color.parseColor("#000000"));
            m_starred.setTextColor(Color.parseColor("#000000"));
            m_popular.setTextColor(Color.parseColor("#000000"));
            m_deactive.setTextColor(Color.parseColor("#000000"));
            category = "State"
            type = "my"
            PrivatePageApi().private_all_manifestos(category,type)

        }
        m_assembly.setOnClickListener { v ->
            m_assembly.startAnimation(buttonClick)
            rv_manifestos.setVisibility(View.VISIBLE)
            m_create_screen.setVisibility(View.GONE)
            m_assembly.setTextColor(Color.parseColor("#FF9800"));
            m_national.setTextColor(Color.parseColor("#000000"));
            m_state.setTextColor(Color.parseColor("#000000"));
            m_all.setTextColor(Color.parseColor("#000000"));
            m_create.setTextColor(Color.parseColor("#000000"));
            m_my.setTextColor(Color.parseColor("#FF9800"));
            m_other.setTextColor(Color.parseColor("#000000"));
            m_starred.setTextColor(Color.parseColor("#000000"));
            m_popular.setTextColor(Color.parseColor("#000000"));
            m_deactive.setTextColor(Color.parseColor("#000000"));
            category = "Assembly Constituency"
            type = "my"
            PrivatePageApi().private_all_manifestos(category,type)

        }

        // The type tabs keep the current category and change only type. Choosing m_other after
        // m_state requests ("State", "other"). They leave the list and form visibility alone.
        m_my.setOnClickListener { v ->
            m_my.setTextColor(Color.parseColor("#FF9800"));
            m_other.setTextColor(Color.parseColor("#000000"));
            m_starred.setTextColor(Color.parseColor("#000000"));
            m_popular.setTextColor(Color.parseColor("#000000"));
            m_deactive.setTextColor(Color.parseColor("#000000"));
            m_create.setTextColor(Color.parseColor("#000000"));
            type = "my"
            PrivatePageApi().private_all_manifestos(category,type)
        }

        m_other.setOnClickListener { v ->
            m_other.setTextColor(Color.parseColor("#FF9800"));
            m_my.setTextColor(Color.parseColor("#000000"));
            m_starred.setTextColor(Color.parseColor("#000000"));
            m_popular.setTextColor(Color.parseColor("#000000"));
            m_deactive.setTextColor(Color.parseColor("#000000"));
            type = "other"
            PrivatePageApi().private_all_manifestos(category,type)
        }

        m_starred.setOnClickListener { v ->
            m_starred.setTextColor(Color.parseColor("#FF9800"));
            m_my.setTextColor(Color.parseColor("#000000"));
            m_other.setTextColor(Color.parseColor("#000000"));
            m_popular.setTextColor(Color.parseColor("#000000"));
            m_deactive.setTextColor(Color.parseColor("#000000"));
            type = "star"
            PrivatePageApi().private_all_manifestos(category,type)
        }

        m_deactive.setOnClickListener { v ->
            m_deactive.setTextColor(Color.parseColor("#FF9800"));
            m_my.setTextColor(Color.parseColor("#000000"));
            m_other.setTextColor(Color.parseColor("#000000"));
            m_popular.setTextColor(Color.parseColor("#000000"));
            m_starred.setTextColor(Color.parseColor("#000000"));
            m_create.setTextColor(Color.parseColor("#000000"));
            type = "deactive"
            PrivatePageApi().private_all_manifestos(category,type)
        }

        m_popular.setOnClickListener { v ->
            m_popular.setTextColor(Color.parseColor("#FF9800"));
            m_my.setTextColor(Color.parseColor("#000000"));
            m_other.setTextColor(Color.parseColor("#000000"));
            m_deactive.setTextColor(Color.parseColor("#000000"));
            m_starred.setTextColor(Color.parseColor("#000000"));
            m_create.setTextColor(Color.parseColor("#000000"));
            type = "mostpopular"
            PrivatePageApi().private_all_manifestos(category,type)
        }

        // Only swaps the list out for the create form and greys every tab; no request is sent, and
        // category and type keep their earlier values.
        m_create.setOnClickListener { v ->
            m_create.startAnimation(buttonClick)
            rv_manifestos.setVisibility(View.GONE)
            m_create_screen.setVisibility(View.VISIBLE)
            norecord.setVisibility(View.GONE)
            m_create.setTextColor(Color.parseColor("#FF9800"));
            m_national.setTextColor(Color.parseColor("#000000"));
            m_state.setTextColor(Color.parseColor("#000000"));
            m_assembly.setTextColor(Color.parseColor("#000000"));
            m_all.setTextColor(Color.parseColor("#000000"));
            m_starred.setTextColor(Color.parseColor("#000000"));
            m_my.setTextColor(Color.parseColor("#000000"));
            m_other.setTextColor(Color.parseColor("#000000"));
            m_popular.setTextColor(Color.parseColor("#000000"));
            m_deactive.setTextColor(Color.parseColor("#000000"));

        }

        // The upload button hides while the picker is open. onActivityResult brings it back only
        // when the result is not an accepted pick with request code 3.
        mc_upload.setOnClickListener {
            mc_upload.setVisibility(View.GONE)
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            );
            // The request code 3 set here is the value onActivityResult checks for.
            startActivityForResult(intent, 3);

        }
        // Submitting shows a full-screen dialog that cannot be cancelled, sends the create
        // request, then waits for one status event on the bus or for the timeout below, whichever
        // comes first.
        mc_submit.setOnClickListener { v ->
            mc_submit.startAnimation(buttonClick)
            val pd = Dialog(this@ManifestosActivity, android.R.style.Theme_Black)
            val intent = LayoutInflater.from(this@ManifestosActivity)
            var view1 = intent.inflate(R.layout.remove_border, null)
            pd!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            pd!!.setCancelable(false)
            pd!!.window!!.setBackgroundDrawableResource(R.color.transparent1)
            pd!!.setContentView(view1)
            pd!!.show()

            val title = mc_title as EditText
            // The title and description are read through the string() extension, called on views
            // cast to EditText.
            val manifest_title = title.string()

            val description = mc_description as EditText
            val manifest_description = description.string()

            if(!"dasda".contentEquals("")) {
                // The create call gets the typed title and description, the current image_selected
                // (empty if no image was picked), and literal values for the other arguments.
                PrivatePageApi().private_create_manifestos(
                    manifest_title,
                    "dasda",
                    manifest_description,
                    "",
                    "",
                    "",
                    image_selected
                )
            }else{
                pd.dismiss()
            }
            // Shared between the reply subscriber and the timeout runnable; it is set once any
            // status event arrives, and that stops the timeout from reacting.
            var check = false
            // Any status event counts as the reply. Only status 200 with message Manifesto clears
            // the form and reports success; status 200 with another message, or any other status,
            // shows the retry toast. Every branch dismisses the dialog.
            val checkloaddialog = RxBus.listen(StatusCheckEventClass::class.java).take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(object: Consumer<StatusCheckEventClass>{
                @Throws(Exception::class) override fun accept(scec: StatusCheckEventClass) {
                    if(scec.status == 200){
                        if(scec.status_message.contentEquals("Manifesto")) {
                            Toast.makeText(
                                this@ManifestosActivity,
                                "Manifesto Created Successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                            // The title, description and picked image are cleared only on
                            // success, so a failed attempt keeps them for a retry.
                            val title = mc_title as EditText
                            title.getText().clear()
                            val description = mc_description as EditText
                            description.getText().clear()
                            image_selected = ""
                            mani_uploaded_image.setVisibility(View.GONE)
                            mc_upload.setVisibility(View.VISIBLE)
                            pd.dismiss()
                        }else{
                            Toast.makeText(
                                this@ManifestosActivity,
                                "Please Try Again",
                                Toast.LENGTH_SHORT
                            ).show()
                            pd.dismiss()
                        }
                    }else{
                        Toast.makeText(
                            this@ManifestosActivity,
                            "Please Try Again",
                            Toast.LENGTH_SHORT
                        ).show()
                        pd.dismiss()
                    }
                    check = true
                }
            })
            disposables.add(checkloaddialog)
            // Stop waiting for a reply after ten seconds
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    // The runnable fires 10000 ms after the tap. If no status event has arrived by
                    // then, it reports the connection problem and closes the dialog.
                    if (!check) {
                        Toast.makeText(
                            this@ManifestosActivity,
                            "Check your Internet Connection",
                            Toast.LENGTH_SHORT
                        ).show()
                        pd.dismiss()
                        // Disposing the subscription keeps a late reply from showing a second
                        // toast or dismissing the already closed dialog again.
                        if (!checkloaddialog.isDisposed()) {
                            checkloaddialog.dispose()
                        }
                        check = false
                    }

                }
            }, 10000)

        }

    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Sorts in place in descending numeric order of total_peoplesupports, since it compares b
     * against a. Supports of 5, 25 and 9 end up in the order 25, 9, 5, and equal values
     * keep their relative order because Collections.sort is stable.
     */
    private fun sortlist(list: List<ManifestosList>) {

        Collections.sort(list, object : Comparator<ManifestosList> {
            override fun compare(a: ManifestosList, b: ManifestosList): Int {
                return (b.total_peoplesupports.toIntOrNull() ?: 0).compareTo(a.total_peoplesupports.toIntOrNull() ?: 0)
            }
        })
    }

    /**
     * Compresses at JPEG quality 100 and returns the bytes as Base64 text. With Base64.DEFAULT the
     * output carries line breaks, so the string sent to the server spans several lines for
     * anything but tiny images.
     */
    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * An image is handled only when the request code is 3, the result is OK and the intent is not
     * null. Any other result restores the upload button and leaves image_selected unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    // The preview is made visible before the bitmap is decoded. If decoding
                    // throws, the exception is logged, the upload button returns with a toast,
                    // the preview shows whatever it held before, and image_selected keeps its
                    // earlier value.
                    mani_uploaded_image.setVisibility(View.VISIBLE)

                    val selectedImage = data!!.getData()
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selectedImage)
                    // resized is the same bitmap object, with no scaling applied, so both the
                    // preview and the encoded string use the picked image at full resolution.
                    var resized = bitmap
                    mani_uploaded_image.setImageBitmap(resized)
                    image_selected = encodeImage(resized)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    mc_upload.setVisibility(View.VISIBLE)
                    Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show()
                } catch (e: IOException) {
                    e.printStackTrace()
                    mc_upload.setVisibility(View.VISIBLE)
                    Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show()
                }

            }
        } else {
            mc_upload.setVisibility(View.VISIBLE)
        }
    }

}
