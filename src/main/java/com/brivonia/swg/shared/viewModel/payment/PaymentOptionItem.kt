/*
 * Holds the label text of one payment option shown in a menu.
 */
package com.brivonia.swg.shared.viewModel.payment

import com.brivonia.swg.shared.util.TextInfo

data class PaymentOptionItem(val text: TextInfo)
