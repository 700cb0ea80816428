/*
 * Hosts the meal tab's entry screen. It binds the layout, makes the store button open
 * MealOrderActivity, and clips the store content container to a rounded rectangle.
 */
package com.brivonia.swg.androidApp.maintab.meal.order

import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.fragment.app.Fragment
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.databinding.FragmentMealBinding
import com.brivonia.swg.androidApp.util.Screen

class MealFragment : Fragment(R.layout.fragment_meal) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentMealBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            mealStoreButton.setOnClickListener {
                // Each tap starts a new MealOrderActivity from the fragment's context.
                startActivity(Intent(requireContext(), MealOrderActivity::class.java))
            }

            storeContentContainer.apply {
                // Clipping only happens when clipToOutline is set together with the outline
                // provider below; without it the outline would only shape shadows.
                clipToOutline = true
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        // The rectangle spans the container's measured size at the time the
                        // outline is asked for, so it follows the latest measure. The corner
                        // radius is 5 dp converted to pixels by Screen.dpToPx. If no outline
                        // object is passed, nothing is set.
                        outline?.setRoundRect(
                            0,
                            0,
                            this@apply.measuredWidth,
                            this@apply.measuredHeight,
                            Screen.dpToPx(5).toFloat()
                        )
                    }
                }
            }
        }
    }

}
