/*
 * A compound view showing a credit's optional title, description and quantity from CreditInfoData.
 * The overloaded constructors let it be inflated from XML, and bind can be called again with new
 * data.
 */
package com.brivonia.swg.androidApp.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivonia.swg.androidApp.databinding.ViewCreditInfoBinding
import com.brivonia.swg.shared.viewModel.credit.CreditInfoData

class CreditInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCreditInfoBinding
        .inflate(LayoutInflater.from(context), this, true)

    fun bind(data: CreditInfoData) {
        // A null title hides the text view and also clears its text, so a reused view shows
        // nothing left over from earlier data.
        data.title?.let {
            binding.titleTextView.visibility = View.VISIBLE
            binding.titleTextView.text = it.toI18N(context)
        } ?: kotlin.run {
            binding.titleTextView.visibility = View.GONE
            binding.titleTextView.text = null
        }
        binding.descriptionTextView.text = data.description.toI18N(context)
        binding.quantityTextView.bindI18N(data.quantity)
    }
}
