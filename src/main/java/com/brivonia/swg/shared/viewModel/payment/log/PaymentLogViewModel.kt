/*
 * Loads payment logs page by page and turns each log into a display item. The constructor calls
 * loadNextPage once, and each later call appends the next page to the items already shown, paired
 * with whether more pages remain. The isLoading flag makes calls do nothing while a fetch is
 * running. A failed fetch only clears that flag, so the same page can be requested again.
 */
package com.brivonia.swg.shared.viewModel.payment.log

import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.PaymentLog
import com.brivonia.swg.shared.network.PaymentClient
import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.math.abs

class PaymentLogViewModel(
  private val paymentClient: PaymentClient
) : ViewModelCore() {

  private var isLoading = false

  val title: TextInfo = TextInfo.I18N("payment_record_title")
  val emptyDescription: TextInfo = TextInfo.I18N("payment_log_empty_description")

  /**
   * Starts empty and paired with true, so the list reads as having more to load before the first
   * page arrives.
   */
  private val viewItemsSource = MutableStateFlow<Pair<List<PaymentLogViewItem>, Boolean>>(listOf<PaymentLogViewItem>() to true)
  val viewItems: RxData<Pair<List<PaymentLogViewItem>, Boolean>> = viewItemsSource.asRxData()

  /**
   * Each fetch takes this cursor and returns the next one, which replaces it.
   */
  private var paging = Paging.placeholder<PaymentLog>()

  init {
    loadNextPage()
  }

  fun loadNextPage() {
    if (paging.hasNext() && !isLoading) {
      isLoading = true
      vmScope.launch {
        try {
          // Captured before the fetch so the new items are appended to what was already shown.
          val shownItems = viewItemsSource.value.first
          paging = paymentClient.fetchPaymentLogs(paging)
          val newItems = paging.data.map { log ->
            val signText = if (log.quantity >= 0) "+" else "-"
            val absQuantity = abs(log.quantity)
            PaymentLogViewItem.Item(
              logId = log.id,
              title = TextInfo.raw(log.product.name),
              quantityText = when (log.product.id) {
                // extend time
                1 -> {
                  TextInfo.i18n(
                    "extend_time_log_format",
                    signText,
                    absQuantity
                  )
                }
                // buy credit
                2, 3 -> {
                  // Product ids 2 and 3 share the credit format.
                  TextInfo.i18n("buy_credit_log_format", signText, absQuantity)
                }
                else -> TextInfo.raw("")
              },
              dateText = TextInfo.format(
                "${TextInfo.PS} ${TextInfo.PS}",
                TextInfo.DateFormat(TextInfo.DateFormat.Format.LongDayBackSlash, log.createdAt),
                TextInfo.DateFormat(TextInfo.DateFormat.Format.Clock, log.createdAt)
              ),
              moneyQuantityText = TextInfo.format(
                "${log.amount} ${TextInfo.PS}",
                TextInfo.I18N("payment_price_unit")
              ),
              isNegative = log.quantity < 0,
              labelText = if (log.status == PaymentLog.Status.Refunded
              ) TextInfo.I18N("refunded") else null
            )
          }
          viewItemsSource.value = (shownItems + newItems) to paging.hasNext()
          isLoading = false
        } catch (th: Throwable) {
          // The error is dropped and the shown list stays as it was.
          isLoading = false
        }
      }
    }
  }
}
