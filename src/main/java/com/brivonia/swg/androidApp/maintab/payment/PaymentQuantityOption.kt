/*
 * Describes one quantity choice for a menu built on GeneralMenuOption. It gives a fixed row height
 * of 40 dp and builds or reuses a view that shows the option's localized text.
 */
package com.brivonia.swg.androidApp.maintab.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivonia.swg.androidApp.databinding.ViewPaymentOptionBinding
import com.brivonia.swg.androidApp.util.GeneralMenuOption
import com.brivonia.swg.androidApp.util.Screen
import com.brivonia.swg.androidApp.util.toI18N
import com.brivonia.swg.shared.viewModel.payment.PaymentOptionItem

class PaymentQuantityOption(
    val context: Context,
    val item: PaymentOptionItem
) : GeneralMenuOption {
    override val height: Int = Screen.dpToPx(40)

    override fun configView(
        layoutInflater: LayoutInflater,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Reusing convertView avoids inflating a new row; when it is null, the view is inflated
        // against parent without attaching, which leaves attachment to the caller.
        val binding = if (convertView != null) {
            ViewPaymentOptionBinding.bind(convertView)
        } else {
            ViewPaymentOptionBinding.inflate(layoutInflater, parent, false)
        }
        binding.textView.text = item.text.toI18N(context)
        return binding.root
    }
}
