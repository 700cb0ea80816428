package com.brivonia.swg.androidApp.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.ListPopupWindow
import com.brivonia.swg.androidApp.databinding.ViewItemOptionBinding

fun ListPopupWindow.configMenu(
    layoutInflater: LayoutInflater,
    customWidth: Int? = null,
    configuration: PopupMenuConfig.() -> Unit
): ListPopupWindow {
    val config = PopupMenuConfig().apply(configuration)

    this.setAdapter(PopupMenuAdapter(layoutInflater, config.options))
    this.anchorView = config.anchorView
    this.setOnItemClickListener { _, _, position, _ ->
        config.onClick(position)
        this.dismiss()
    }

    val viewItemBinding = ViewItemOptionBinding.inflate(layoutInflater, null, false)

    // Without a custom width, the popup is as wide as the widest option, measured unconstrained;
    // an empty option list throws here.
    val width = customWidth ?: config.options.asSequence()
        .map {
            val view = it.configView(layoutInflater, null, null)
            view.measure(0, 0)
            return@map view.measuredWidth
        }.maxOrNull() ?: error("supplied 0 options")
    val height = config.options.asSequence().map { it.height }.sum()

    this.width = width
    // Total height is the sum of option heights plus 20dp of padding room.
    this.height = height + Screen.dpToPx(20)
    if (config.rightToLeft && config.anchorView != null) {
        // Shifts the popup left so its right edge lines up with the anchor's right edge; the
        // anchor must already be measured.
        this.horizontalOffset = -(this.width - config.anchorView!!.measuredWidth)
    }
    this.verticalOffset = Screen.dpToPx(8)
    return this
}

fun ListPopupWindow.showMenu() {
    // The list view only exists after show(), so the top padding is applied afterwards.
    this.show()
    this.listView?.apply {
        setPadding(paddingLeft, Screen.dpToPx(8), paddingRight, paddingBottom)
    }
}

internal class PopupMenuAdapter(
    private val layoutInflater: LayoutInflater,
    private val options: List<GeneralMenuOption>
) : BaseAdapter() {
    override fun getCount(): Int = this.options.size
    override fun getItem(position: Int): GeneralMenuOption = this.options[position]
    /**
     * Every item reports id 0, so positions are the only way to tell items apart.
     */
    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return this.options[position].configView(this.layoutInflater, convertView, parent)
    }
}
