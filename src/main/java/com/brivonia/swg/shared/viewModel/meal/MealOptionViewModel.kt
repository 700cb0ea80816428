/*
 * Tracks a meal item's option selections, quantity and reminder note, and turns them into a flat
 * list of view items, a confirm button state and a button label. Each public action changes
 * private state and then calls updateItems, which rebuilds every output from scratch. The init
 * block runs the same rebuild once, so observers start with content. onConfirmClick either marks
 * unmet required options and reports where the first one sits, or passes a snapshot of the order
 * to orderConfirmListener.
 */
package com.brivonia.swg.shared.viewModel.meal

import android.os.Parcelable

import com.brivonia.swg.shared.entity.isCustomMeal
import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.viewModel.util.ButtonState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.parcelize.Parcelize

class MealOptionViewModel(private val argument: Argument) : ViewModelCore() {

    // view data

    private val item = argument.orderInfo.item

    private val viewItemsSource: MutableStateFlow<List<MealOptionViewItem>> = MutableStateFlow(listOf())
    val viewItems: RxData<List<MealOptionViewItem>> = viewItemsSource.asRxData()

    private val confirmButtonStateSource: MutableStateFlow<ButtonState> = MutableStateFlow(ButtonState.Disabled)
    val confirmButtonState: RxData<ButtonState> = confirmButtonStateSource.asRxData()

    // data

    private val selections: MutableList<Int?> = argument.orderInfo.selections.toMutableList()

    private var amount: Int = argument.orderInfo.amount

    private var reminder: String = argument.orderInfo.reminder
    fun getReminder() = reminder

    /**
     * Starts false and is set true only by a failed confirm, after which it stays true. It marks
     * only required options whose selection is still null.
     */
    private var showWarning: Boolean = false

    // pre data

    val isEdit = argument.isEdit
    val iconUrl = argument.orderInfo.item.imageUrl
    val isCustomMeal = argument.orderInfo.item.isCustomMeal
    val name = argument.orderInfo.item.name
    val credit = argument.orderInfo.item.credit
    val description = argument.orderInfo.item.description
    private val buttonTextSource = MutableStateFlow<TextInfo>(TextInfo.empty)
    val buttonText: RxData<TextInfo> = buttonTextSource.asRxData()

    // listener

    var orderConfirmListener: ((MealOrderItemInfo) -> Unit)? = null
    var scrollToIndexListener: ((Int) -> Unit)? = null

    // function

    fun select(optionIndex:Int, valueIndex: Int) {
        // Tapping the value already chosen for an optional option clears it, while a required
        // option keeps its value. Example: if optional option 1 holds 2, select(1, 2) gives null
        // and select(1, 0) gives 0.
        val orderValue = if (!item.options[optionIndex].required && selections[optionIndex] != null && selections[optionIndex] == valueIndex) {
            null
        } else {
            valueIndex
        }
        selections[optionIndex] = orderValue
        updateItems()
    }

    private fun updateItems() {
        // Adds up the credit of each chosen value. Options with no selection add nothing.
        val optionPriceTotal = selections.mapIndexedNotNull { optionIndex, valueIndex ->
            valueIndex?.let { item.options[optionIndex].values[it].credit.toFloat() }
        }.sum()
        // Example: base credit 10, chosen values worth 2 and 3, and amount 2 give (10 + 5) * 2 =
        // 30.
        val creditTotal = (item.credit.toFloat() + optionPriceTotal) * amount.toFloat()
        // each view item gets its position in the list as id
        var id = 0
        // Each option adds its title followed by its values, and one reminder item and one amount
        // item close the list.
        viewItemsSource.value = item.options.mapIndexed { optionIndex, option ->
            listOf(MealOptionViewItem.Title(
                viewItemId = id++,
                title = TextInfo.raw(option.name),
                requiredText = if (option.required) TextInfo.I18N("required") else TextInfo.I18N("not_required"),
                required = option.required,
                showWarning = showWarning && option.required && selections[optionIndex] == null
            )) + option.values.mapIndexed { index, value ->
                MealOptionViewItem.Value(
                    viewItemId = id++,
                    isSelected = selections[optionIndex] != null && selections[optionIndex] == index,
                    text = TextInfo.raw(value.name),
                    credit = TextInfo.format("+ ${TextInfo.PS} ${TextInfo.PS}", TextInfo.raw(value.credit), TextInfo.I18N("credit_unit")),
                    optionIndex = optionIndex,
                    valueIndex = index
                )
            }
        }.flatten() + listOf(MealOptionViewItem.Reminder(
            viewItemId = id++,
            reminder = reminder
        )) + listOf(MealOptionViewItem.Amount(
            viewItemId = id++,
            amount = TextInfo.raw(amount.toString()),
            minusButtonState = if (amount == 1) ButtonState.Disabled else ButtonState.Enabled
        ))
        // Valid when every required option has a selection. With no required options, all() on the
        // empty list is true.
        val isValid = item.options.withIndex().filter { it.value.required }.map { it.index }.all { selections[it] != null }
        confirmButtonStateSource.value = if (isValid) ButtonState.Enabled else ButtonState.Disabled
        // The total credit appears in the label only when the selection is valid.
        buttonTextSource.value = if (isValid) {
            if (isEdit) {
                TextInfo.format("${TextInfo.PS} (${TextInfo.PS} ${TextInfo.PS})", TextInfo.I18N("update_to_order"), TextInfo.credit(creditTotal), TextInfo.I18N("credit_unit"))
            } else {
                TextInfo.format("${TextInfo.PS} (${TextInfo.PS} ${TextInfo.PS})", TextInfo.I18N("add_to_order"), TextInfo.credit(creditTotal), TextInfo.I18N("credit_unit"))
            }
        } else {
            if (isEdit) {
                TextInfo.I18N("update_to_order")
            } else {
                TextInfo.I18N("add_to_order")
            }
        }
    }

    fun clickPlusButton() {
        amount++
        updateItems()
    }

    fun clickMinusButton() {
        // updateItems disables the minus item when amount is 1.
        amount--
        updateItems()
    }

    fun onTextChange(reminder: String) {
        this.reminder = reminder
        updateItems()
    }

    /**
     * confirm click
     */

    fun onConfirmClick() {
        val isValid = item.options.withIndex().filter { it.value.required }.map { it.index }.all { selections[it] != null }
        if (!isValid) {
            showWarning = true
            updateItems()
            // updateItems must run first so the warning flags are set before the search. The index
            // is that of the first required title still missing a selection.
            scrollToIndexListener?.invoke(viewItemsSource.value.indexOfFirst { it is MealOptionViewItem.Title && it.showWarning })
        } else {
            // selections.toList() hands over a separate list, so later taps here do not change the
            // emitted info. The localID from the argument is carried over unchanged.
            orderConfirmListener?.invoke(MealOrderItemInfo(
                item = item,
                selections = selections.toList(),
                amount = amount,
                reminder = reminder,
                localID = argument.orderInfo.localID
            ))
        }
    }

    // init

    init {
        // This block comes after all property declarations, so every field that updateItems reads
        // is already initialized when it runs.
        updateItems()
    }

    // argument

    @Parcelize
    data class Argument(
        val orderInfo: MealOrderItemInfo,
        val isEdit: Boolean
    ): Parcelable

}
