package com.pro.betaggn

import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

// Shows fragment in the activity's container view id, in place of the one there:
// activity.replaceFragment(fragment, id) and replaceFragment(activity, fragment, id).

fun AppCompatActivity.replaceFragment(fragment: Fragment, id: Int) {
    supportFragmentManager.beginTransaction().replace(id, fragment).commit()
}

@JvmName("replaceFragmentIn")
fun replaceFragment(activity: AppCompatActivity, fragment: Fragment, id: Int) {
    activity.replaceFragment(fragment, id)
}
