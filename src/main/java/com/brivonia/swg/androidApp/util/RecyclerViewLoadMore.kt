/*
 * Adds a scroll listener that calls the given callback whenever a scroll event finds the last
 * adapter item visible, for linear and staggered-grid layout managers.
 */
package com.brivonia.swg.androidApp.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun RecyclerView.setOnLoadMoreListener(listener: () -> Unit) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            fun updateUI(layoutManager: LinearLayoutManager) {
                // This fires on every scroll event while the last item is visible, so one reach of
                // the list end can call the listener several times; on an empty list both sides
                // are -1, so it fires too.
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                    listener.invoke()
                }
            }

            fun updateUI(layoutManager: StaggeredGridLayoutManager) {
                val lastItems = layoutManager.findLastVisibleItemPositions(IntArray(layoutManager.spanCount))
                // Each span reports its own last visible position and only the largest is
                // compared: with 10 items and spans showing 8 and 9, the call fires.
                if (lastItems.maxOrNull() == layoutManager.itemCount - 1) {
                    listener.invoke()
                }
            }
            // Any other layout manager, or none at all, throws from inside the scroll callback.
            when (val layoutManager = this@setOnLoadMoreListener.layoutManager) {
                is LinearLayoutManager -> updateUI(layoutManager)
                is StaggeredGridLayoutManager -> updateUI(layoutManager)
                else -> error("unsupported LayoutManager type")
            }
        }
    })
}
