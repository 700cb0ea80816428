/*
 * Formats amounts with at most one fraction digit, so 12.34 becomes "12.3" and 5.0 becomes "5".
 */
package com.brivonia.swg.shared.util

import android.icu.text.DecimalFormat

class CreditFormatter {

    private val decimalFormat: DecimalFormat = DecimalFormat("#.#")

    fun format(amount: Float): String {
        return decimalFormat.format(amount)
    }

    companion object {
        fun newInstance() = CreditFormatter()
    }

}
