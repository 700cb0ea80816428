/*
 * Pairs payment menu items with a callback that receives the picked item's index.
 */
package com.brivonia.swg.shared.viewModel.payment

class PaymentOptionMenuConfig(
  val items: List<PaymentOptionItem>,
  val onSelect: (Int) -> Unit
)
