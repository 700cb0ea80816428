/*
 * Builds the meal-order screen's row list from fetched meal periods and the items the user has
 * picked, and publishes it together with a loading flag. On creation it shows a loading list,
 * fetches the periods, groups them by day of year in start-time order, preselects one, and
 * rebuilds the list. The date and period dialogs replace the selected period and drop picked items
 * that are not on the new menu. updateList is the one place that turns selectedPeriod and
 * orderItemInfos into view rows and the checkout button's visibility, and each state-changing
 * public method calls it afterwards. Listeners must be set before the matching clicks, since an
 * unset listener makes the call a no-op.
 */
package com.brivonia.swg.shared.viewModel.meal

import com.brivonia.swg.shared.entity.MealPeriod
import com.brivonia.swg.shared.entity.isCustomMeal
import com.brivonia.swg.shared.persistent.MealManager
import com.brivonia.swg.shared.util.ConfirmDialogConfig
import com.brivonia.swg.shared.util.OptionsDialogConfig
import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.util.clockIntervalTo
import com.brivonia.swg.shared.viewModel.util.SnackBarItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MealOrderViewModel(private val mealManager: MealManager) : ViewModelCore() {

    /**
     * Holds the rows paired with an isLoading flag; it starts as an empty list marked as loading.
     */
    private val viewItemsSource = MutableStateFlow(listOf<MealOrderViewItem>() to true)
    val viewItems: RxData<Pair<List<MealOrderViewItem>, Boolean>> = viewItemsSource.asRxData()

    private val isCheckButtonVisibleSource = MutableStateFlow(false)
    val isCheckButtonVisible: RxData<Boolean> = isCheckButtonVisibleSource.asRxData()

    private var onShowDateDialogListener: OrderDateDialogListener? = null
    private var onShowPeriodDialogListener: OrderPeriodDialogListener? = null
    private var confirmDialogListener: ((ConfirmDialogConfig.() -> Unit) -> Unit)? = null
    private var snackbarResultListener: ((SnackBarItem<Unit>) -> Unit)? = null
    private var onCheckoutListener: ((MealCheckoutViewModel.Argument) -> Unit)? = null
    private var finishListener: (() -> Unit)? = null

    /**
     * Maps startAt.dayOfYear to that day's periods; because the periods are sorted before groupBy,
     * each list is in start-time order and the keys follow the order in which days first appear.
     */
    private var periodsMap = mapOf<Int, List<MealPeriod>>()

    private var selectedPeriod: MealPeriod? = null
    /**
     * May hold several entries for the same item; updateList sums their amounts per item.
     */
    private val orderItemInfos = mutableListOf<MealOrderItemInfo>()

    init {
        // Publishes the address and title rows with isLoading true before the fetch starts.
        updateList(true)
        vmScope.launch {
            val periods =
                try {
                    mealManager.fetchMealPeriods()
                } catch (e: Throwable) {
                    // On a failed fetch, selectedPeriod stays null, so this rebuild shows the
                    // "meal unavailable" empty row.
                    updateList(false)
                    return@launch
                }
            // Any exception while grouping leaves the map and selection unchanged, and the list is
            // still rebuilt without the loading flag.
            try {
                if (periods.isNotEmpty()) {
                    // Example: periods on day 40 at 12:00 and day 39 at 18:00 sort to day 39
                    // first, so key 39 comes first and its 18:00 period is preselected.
                    periodsMap = periods.sortedBy { it.startAt.timeInMilliSeconds }.groupBy { it.startAt.dayOfYear }
                    // Preselect the earliest period of the earliest day, the first key
                    selectedPeriod = periodsMap.keys.firstOrNull()?.let { periodsMap[it] }
                            ?.minByOrNull { it.startAt.timeInMilliSeconds }
                }
            } catch (e: Throwable) {
            }
            updateList(false)
        }
    }

    fun setOnShowDateDialogListener(listener: ((OptionsDialogConfig.() -> Unit) -> Unit)) {
        // The wrapped callback receives the period the user picked, prunes items that no longer
        // apply, then rebuilds the rows.
        onShowDateDialogListener = OrderDateDialogListener(listener) { newSelectedPeriod ->
            selectedPeriod = newSelectedPeriod
            removeOrderItemIfNotExistInPeriod(newSelectedPeriod)
            updateList(false)
        }
    }

    fun setOnShowPeriodDialogListener(listener: ((OptionsDialogConfig.() -> Unit) -> Unit)) {
        onShowPeriodDialogListener = OrderPeriodDialogListener(listener) { newSelectedPeriod ->
            selectedPeriod = newSelectedPeriod
            removeOrderItemIfNotExistInPeriod(newSelectedPeriod)
            updateList(false)
        }
    }

    fun setConfirmDialogListener(listener: ((ConfirmDialogConfig.() -> Unit) -> Unit)) {
        confirmDialogListener = listener
    }

    fun setOnFinishListener(listener: () -> Unit) {
        finishListener = listener
    }

    /**
     * Flattens all sections of the new menu and matches picked items by equality, so an item
     * counts as available if any section lists it.
     */
    private fun removeOrderItemIfNotExistInPeriod(newSelectedPeriod: MealPeriod) {
        val newItems = newSelectedPeriod.menu.sections.flatMap { it.items }
        // A snackbar appears only when something was removed; it lists the removed item names
        // joined by commas.
        if (orderItemInfos.any { it.item !in newItems }) {
            val removedItems = orderItemInfos.filter { it.item !in newItems }
            orderItemInfos.removeAll(removedItems)
            snackbarResultListener?.invoke(
                    SnackBarItem(
                            isSuccess = true,
                            text = TextInfo.I18N("remove_item_due_to_period_description", listOf(removedItems.joinToString(",") { it.item.name }))
                    )
            )
        }
    }

    fun setOnCheckoutListener(listener: ((MealCheckoutViewModel.Argument) -> Unit)) {
        onCheckoutListener = listener
    }

    fun setSnackbarResultListener(listener: ((SnackBarItem<Unit>) -> Unit)) {
        snackbarResultListener = listener
    }

    /**
     * Does nothing until a period has been selected, for example while loading or after a failed
     * fetch.
     */
    fun clickSelectDate() {
        val period = selectedPeriod ?: return
        onShowDateDialogListener?.invoke(periodsMap, period)
    }

    fun clickSelectPeriod() {
        val period = selectedPeriod ?: return
        onShowPeriodDialogListener?.invoke(periodsMap, period)
    }

    /**
     * Sends a copy of the picked items, so later changes to orderItemInfos do not change the
     * argument already handed over.
     */
    fun clickCheckout() {
        val period = selectedPeriod ?: return
        onCheckoutListener?.invoke(
                MealCheckoutViewModel.Argument.Edit(
                        periodsMap,
                        period,
                        orderItemInfos.toList()
                )
        )
    }

    fun confirmOrderItem(info: MealOrderItemInfo) {
        orderItemInfos.add(info)
        updateList(false)
    }

    /**
     * Replaces the selection and the picked items outright instead of merging them, and does not
     * prune items against the period's menu.
     */
    fun updateOrder(period: MealPeriod, orderItemInfos: List<MealOrderItemInfo>) {
        selectedPeriod = period
        this.orderItemInfos.clear()
        this.orderItemInfos.addAll(orderItemInfos)
        updateList(false)
    }

    /**
     * Row order: address, period title, date and time rows or an empty row, then one title per
     * section followed by that section's item rows.
     */
    private fun updateList(isLoading: Boolean) {
        val newItems = mutableListOf<MealOrderViewItem>()
        newItems.add(MealOrderViewItem.Address(TextInfo.raw("範例市樣本區示範路一段100號")))
        newItems.add(MealOrderViewItem.SectionTitle(TextInfo.I18N("order_period_title")))
        val period = selectedPeriod
        val sections = period?.menu?.sections
        if (period != null) {
            newItems.add(
                    MealOrderViewItem.DateSelection(
                            false,
                            TextInfo.Format(
                                    TextInfo.PS + " (" + TextInfo.PS + ")",
                                    listOf(
                                            TextInfo.DateFormat(TextInfo.DateFormat.Format.ShortDay, period.startAt),
                                            TextInfo.DateFormat(TextInfo.DateFormat.Format.Weekday, period.startAt)
                                    )
                            )
                    )
            )
            newItems.add(MealOrderViewItem.DateSelection(true, period.startAt.clockIntervalTo(period.endAt)))
            // A selected period without menu sections shows a "sold out" row instead of item rows.
            if (sections.isNullOrEmpty()) {
                newItems.add(MealOrderViewItem.EmptyItem(TextInfo.I18N("meal_sold_out_description"), true))
            }
        } else if (!isLoading) {
            newItems.add(MealOrderViewItem.EmptyItem(TextInfo.I18N("meal_unavailable_description"), false))
        }

        if (!sections.isNullOrEmpty()) {
            sections.forEach { section ->
                newItems.add(MealOrderViewItem.SectionTitle(TextInfo.raw(section.name)))
                section.items.forEach { item ->
                    val orderAmountSum = (orderItemInfos.filter { it.item == item }.map { it.amount }.sum())
                    newItems.add(
                            MealOrderViewItem.OrderItem(
                                    title = TextInfo.raw(item.name),
                                    description = TextInfo.raw(item.description),
                                    credit = TextInfo.Format(
                                            TextInfo.PS + " " + TextInfo.PS,
                                            listOf(
                                                    TextInfo.raw(item.credit),
                                                    TextInfo.I18N("credit_unit")
                                            )
                                    ),
                                    imageUrl = item.imageUrl,
                                    isCustomMeal = item.isCustomMeal,
                                    argument = MealOptionViewModel.Argument(MealOrderItemInfo.fromItem(item), false),
                                    orderedAmount = if (orderAmountSum != 0) orderAmountSum else null
                            )
                    )
                }
            }
        }
        viewItemsSource.value = newItems.toList() to isLoading
        // The checkout button shows only when at least one item has been picked.
        isCheckButtonVisibleSource.value = orderItemInfos.isNotEmpty()
    }

    /**
     * Returns true when the screen may close at once; with picked items it asks for confirmation,
     * returns false, and leaves closing to the confirm button.
     */
    fun onBackPressed(): Boolean {
        val hasOrderItem = orderItemInfos.isNotEmpty()
        if (!hasOrderItem) {
            return true
        }
        confirmDialogListener?.invoke {
            title = TextInfo.I18N("confirm_leave_meal_order_title")
            descriptionText = TextInfo.I18N("confirm_leave_meal_order_description")
            confirmButton = button(TextInfo.I18N("confirm_leave_meal_order_button")) {
                finishListener?.invoke()
                true
            }
        }
        return false
    }
}
