/*
 * Fills an options dialog, through the caller's callback, with the time ranges of the periods that
 * share the current period's day of year, and passes the picked period to confirmAction.
 */
package com.brivonia.swg.shared.viewModel.meal

import com.brivonia.swg.shared.entity.MealPeriod
import com.brivonia.swg.shared.util.OptionsDialogConfig
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.clockIntervalTo

class OrderPeriodDialogListener(
  private val callback: ((OptionsDialogConfig) -> Unit) -> Unit,
  private val confirmAction: (MealPeriod) -> Unit
) {

  operator fun invoke(
    periodsMap: Map<Int, List<MealPeriod>>,
    currentSelected: MealPeriod
  ) {
    callback(fun(config: OptionsDialogConfig) {
      config.title = TextInfo.I18N("order_period_title")
      val periods = periodsMap.getValue(currentSelected.startAt.dayOfYear)
      config.options = periods.map {
        it.startAt.clockIntervalTo(it.endAt)
      }
      config.confirmButton = config.optionButton(TextInfo.I18N("finish")) {
        // An index of -1 means nothing was picked; option indices match the periods because both
        // lists are in the same order.
        if (it != -1) {
          confirmAction(periods[it])
        }
        true
      }
    })
  }

}
