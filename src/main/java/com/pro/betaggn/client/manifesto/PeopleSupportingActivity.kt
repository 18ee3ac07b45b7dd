/*
 * Lists everyone supporting one manifesto. UserPeopleSupportAdapter's "more" cell requests the
 * supporters (user_view_peoples_manifesto) and opens this screen, which fills its grid when the
 * UserManifestosPeopleSubsClass event arrives on RxBus, one cell per supporter with name and image,
 * as the manifesto screen shows its first ten.
 */
package com.pro.betaggn.client.manifesto

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.manifesto.PeopleSupportersAllList
import com.pro.betaggn.network.manifesto.UserManifestosPeopleSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_people_supporting.*

class PeopleSupportingActivity : AppCompatActivity() {

    // Assigned in onCreate and disposed in onDestroy, so the RxBus listener stops once the screen
    // is destroyed.
    lateinit var disposable: Disposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_people_supporting)

        // The signed-in user is found by the mobile number in SharedPrefs, and the user's imageId
        // fills the toolbar picture.
        val userInfo = RealmController.getInstance().getUserData(SharedPrefs(this).getmobile())
        Picasso.with(this).load(userInfo.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        // The grid has four cells per row and no item decoration, unlike the two-column media
        // grids.
        rv_people.layoutManager = GridLayoutManager(this, 4)

        // Events are handled on the main thread because the handler writes to views.
        disposable = RxBus.listen(UserManifestosPeopleSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // An event with an empty list is ignored, so the heading and grid keep whatever they
            // showed before. Only the first manifesto of a list is used.
            if (!it.list.isEmpty()) {
                val manifesto = it.list[0]
                // The count comes from PeopleSupportersCount, not from the size of the list: a
                // title "Clean Water" with a count of 25 gives "People supporting Clean Water
                // (25)".
                people_head.text = "People supporting " + manifesto.manifesto_tittle + " (" + manifesto.PeopleSupportersCount + ")"
                // Each event installs a new adapter, which replaces the cells of any earlier
                // event.
                rv_people.adapter = PeopleAdapter(manifesto.PeopleSupporters)
            }
        }
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    // Shows one cell per entry of data, each with the supporter's name and picture.
    class PeopleAdapter(private val data: List<PeopleSupportersAllList>) : RecyclerView.Adapter<PeopleAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_manifesto_peoples_adapter, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.name.text = data[position].namem_supporters
            // The row's own context is used for Picasso, so the adapter needs no context field.
            Picasso.with(holder.itemView.context).load(data[position].users_supporters_imageId).into(holder.image)
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var name: TextView = itemView.findViewById(R.id.mani_peoples_name)
            var image: ImageView = itemView.findViewById(R.id.mani_peoples_image)
        }
    }
}
