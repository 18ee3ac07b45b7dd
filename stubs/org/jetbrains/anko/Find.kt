/*
 * Stand-in for Anko's view lookup extension (org.jetbrains.anko), which no registry serves: find<T>(id)
 * on an activity or a view is findViewById cast to T.
 */
package org.jetbrains.anko

import android.app.Activity
import android.view.View

inline fun <reified T : View> Activity.find(id: Int): T = findViewById<View>(id) as T

inline fun <reified T : View> View.find(id: Int): T = findViewById<View>(id) as T
