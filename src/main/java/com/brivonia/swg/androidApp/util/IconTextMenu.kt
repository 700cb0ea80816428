/*
 * Gives icon-and-text menu options a shared row, a 50 dp height and a view showing the option's
 * icon and string.
 */
package com.brivonia.swg.androidApp.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brivonia.swg.androidApp.databinding.ViewItemOptionBinding

interface IconTextMenu : GeneralMenuOption {
    @get:DrawableRes
    val iconRes: Int
    @get:StringRes
    val textRes: Int

    override val height: Int get() {
        return Screen.dpToPx(50)
    }

    override fun configView(
        layoutInflater: LayoutInflater,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A non-null convertView is rebound rather than reinflated, which assumes it was built
        // from the same option layout.
        val binding = if (convertView != null) {
            ViewItemOptionBinding.bind(convertView)
        } else {
            // attachToRoot is false so the list adapter, not the inflater, adds the row to parent.
            ViewItemOptionBinding.inflate(layoutInflater, parent, false)
        }
        binding.imageView.setImageResource(iconRes)
        binding.textView.text = binding.root.context.getString(textRes)
        return binding.root
    }
}
