/*
 * Renders a meal section heading from localized text, and can override the bottom padding of its
 * parent layout.
 */
package com.brivonia.swg.androidApp.maintab.meal.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.ItemMealSectionTitleBinding
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.util.TextInfo

open class MealSectionTitleItemViewHolder(inflater: (Int) -> View) :
    RecyclerView.ViewHolder(inflater(R.layout.item_meal_section_title)) {

    private val binding = ItemMealSectionTitleBinding.bind(itemView)

    fun bindTitle(title: TextInfo, bottomPadding: Int? = null) {
        binding.titleTextView.text = title.toI18N(itemView.context)

        // A null padding leaves the current padding as it is; because the holder is recycled, a
        // value set by one bind stays for later binds that pass null.
        if (bottomPadding != null) {
            binding.parentLayout.setPadding(
                binding.parentLayout.paddingLeft,
                binding.parentLayout.paddingTop,
                binding.parentLayout.paddingRight,
                bottomPadding
            )
        }
    }
}
