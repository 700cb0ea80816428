/*
 * Draws the row shown when a class course search finds nothing. It inflates item_no_result through
 * the caller's inflater, and each bind puts the item's localized text into the row.
 */
package com.brivonia.swg.androidApp.maintab.classcourse

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemNoResultBinding
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.shared.util.NoPayloadItemViewHolder
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseViewItem

class ClassCourseSearchNoResultViewHolder(inflater: (layout: Int) -> View)
    : RecyclerView.ViewHolder(inflater(R.layout.item_no_result))
    , NoPayloadItemViewHolder<ClassCourseViewItem.NoSearchResult> {

    /**
     * The binding is created once per holder and reused on every bind.
     */
    private val binding = ItemNoResultBinding.bind(itemView)

    override fun bind(item: ClassCourseViewItem.NoSearchResult) {
        binding.noResultTextView.bindI18N(item.text)
    }
}
