/*
 * Feeds menu options into a ListPopupWindow and sizes it. configMenu collects options, anchor and
 * click handler through a PopupMenuConfig block, then sets adapter, size and offsets. showMenu
 * shows the popup and then adjusts the list's top padding, because the list view is only available
 * after show.
 */
package com.brivonia.swg.androidApp.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.ListPopupWindow
import com.brivonia.swg.androidApp.databinding.ViewItemOptionBinding

class PopupMenuAdapter(
    private val layoutInflater: LayoutInflater,
    private val options: List<GeneralMenuOption>
) : BaseAdapter() {
    override fun getCount() = options.size

    override fun getItem(position: Int): Any = options[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return options[position].configView(
            layoutInflater, convertView, parent
        )
    }

}

fun ListPopupWindow.configMenu(
    layoutInflater: LayoutInflater,
    customWidth: Int? = null,
    configuration: PopupMenuConfig.() -> Unit
): ListPopupWindow {
    val config = PopupMenuConfig().apply(configuration)

    this.setAdapter(PopupMenuAdapter(layoutInflater, config.options))
    this.anchorView = config.anchorView
    // The click reports the position in config.options, then closes the popup.
    this.setOnItemClickListener { _, _, position, _ ->
        config.onClick(position)
        this.dismiss()
    }

    val viewItemBinding = ViewItemOptionBinding.inflate(layoutInflater, null, false)

    // Width is the widest row measured with unspecified specs; rows of 120 and 180 px give 180.
    // Empty options throw unless customWidth is given.
    val width = customWidth ?: config.options.asSequence()
        .map {
            val view = it.configView(layoutInflater, null, null)
            view.measure(0, 0)
            return@map view.measuredWidth
        }.maxOrNull() ?: error("supplied 0 options")
    // Height sums each option's declared height rather than a measured one; 20 dp is added below.
    val height = config.options.asSequence().map { it.height }.sum()

    this.width = width
    this.height = height + Screen.dpToPx(20)
    if (config.rightToLeft && config.anchorView != null) {
        // Shifts the popup left by its extra width so its right edge lines up with the anchor's;
        // width 300 and anchor 100 give -200. The anchor must already be measured.
        this.horizontalOffset = -(this.width - config.anchorView!!.measuredWidth)
    }
    this.verticalOffset = Screen.dpToPx(8)
    return this
}

fun ListPopupWindow.showMenu() {
    this.show()
    this.listView?.apply {
        // Only the top padding changes, to 8 dp; the other sides keep their current values.
        setPadding(paddingLeft, Screen.dpToPx(8), paddingRight, paddingBottom)
    }
}
