package com.brivonia.swg.androidApp.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

class PopupMenuAdapter(
    private val layoutInflater: LayoutInflater,
    private val options: List<GeneralMenuOption>
) : BaseAdapter() {
    override fun getCount() = options.size

    override fun getItem(position: Int): Any = options[position]

    /**
     * The position is used as the id, so ids are stable only while the options list stays the
     * same.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each option builds its own view, so a list mixing option types could hand one type's
     * convertView to another.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return options[position].configView(
            layoutInflater, convertView, parent
        )
    }

}
