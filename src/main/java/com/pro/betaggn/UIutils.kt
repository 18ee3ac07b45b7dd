package com.pro.betaggn

import android.view.View
import android.widget.ListView

object UIutils {

    /**
     * Sets a ListView's height to that of all its rows and dividers, so that a list inside a
     * scrolling page shows every row instead of scrolling on its own.
     */
    @JvmStatic
    fun setListViewHeightBasedOnItems(listView: ListView) {
        val adapter = listView.adapter ?: return
        val widthSpec = View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.AT_MOST)
        var height = 0
        for (position in 0 until adapter.count) {
            val row = adapter.getView(position, null, listView)
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            height += row.measuredHeight
        }
        val params = listView.layoutParams
        params.height = height + listView.dividerHeight * maxOf(adapter.count - 1, 0) +
                listView.paddingTop + listView.paddingBottom
        listView.layoutParams = params
        listView.requestLayout()
    }
}
