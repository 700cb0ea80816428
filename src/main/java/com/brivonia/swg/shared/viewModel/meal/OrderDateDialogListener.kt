/*
 * Fills an options dialog for choosing an order date and reports a changed choice. The callback
 * receives the configuration block, and each option comes from the first period stored under a day
 * key. The confirm button maps the picked index back to that key and hands the key's first period
 * to confirmAction.
 */
package com.brivonia.swg.shared.viewModel.meal

import com.brivonia.swg.shared.entity.MealPeriod
import com.brivonia.swg.shared.util.OptionsDialogConfig
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.PS

class OrderDateDialogListener(private val callback: ((OptionsDialogConfig.() -> Unit) -> Unit), private val confirmAction: (MealPeriod) -> Unit) {
    operator fun invoke(periodsMap: Map<Int, List<MealPeriod>>, currentSelected: MealPeriod) {
        callback {
            title = TextInfo.I18N("get_order_date_title")
            // The keys are copied once into a list, so option index i and keyList[i] refer to the
            // same day.
            val keyList = periodsMap.keys.toList()
            val periods = keyList.map { periodsMap.getValue(it)[0] }
            options = periods.map {
                TextInfo.format(
                        "${TextInfo.PS} (${TextInfo.PS})",
                        TextInfo.DateFormat(TextInfo.DateFormat.Format.ShortDay, it.startAt),
                        TextInfo.DateFormat(TextInfo.DateFormat.Format.Weekday, it.startAt)
                )
            }
            confirmButton =
                    optionButton(TextInfo.I18N("finish")) {
                        // An index of -1 returns true without calling confirmAction.
                        if (it == -1) return@optionButton true
                        val newOrderDate = keyList[it]
                        // Keys are compared with the current period's day of year. For example,
                        // picking key 45 while the current period starts on day 45 does not call
                        // confirmAction.
                        if (newOrderDate != currentSelected.startAt.dayOfYear) {
                            confirmAction(periodsMap.getValue(newOrderDate)[0])
                        }
                        true
                    }
        }
    }
}
