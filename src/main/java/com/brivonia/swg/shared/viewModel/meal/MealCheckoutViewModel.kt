/*
 * Drives a meal checkout screen through three modes: editing a draft's items and period,
 * confirming it, and showing a created order. Each user action changes the draft in EditOptions or
 * the view state, then calls updateList. updateList rebuilds the whole row list from the current
 * state inside vmScope and publishes it, along with the checkout button state. Dialogs, snackbars,
 * the option screen and closing the screen are all reported through listener lambdas that the
 * screen sets; while a listener is unset, that action does nothing. Argument and UpdatedOrder are
 * hand-written Parcelables whose read order mirrors their write order.
 */
package com.brivonia.swg.shared.viewModel.meal

import android.os.Parcel
import android.os.Parcelable

import com.brivonia.swg.shared.entity.MealOrder
import com.brivonia.swg.shared.entity.MealPeriod
import com.brivonia.swg.shared.entity.displayOptions
import com.brivonia.swg.shared.entity.isCustomMeal
import com.brivonia.swg.shared.persistent.ConfigManager
import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.persistent.MealManager
import com.brivonia.swg.shared.util.ConfirmDialogConfig
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.OptionsDialogConfig
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.util.clockIntervalTo
import com.brivonia.swg.shared.util.fullIntervalTo
import com.brivonia.swg.shared.util.generateUUID
import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.viewModel.MainTabManager
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem.ActionButton.Action.CancelOrder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem.ActionButton.Action.CreateOrder
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem.EditReminder.ReminderType.Comment
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewItem.EditReminder.ReminderType.EstimatedTime
import com.brivonia.swg.shared.viewModel.util.ButtonState
import com.brivonia.swg.shared.viewModel.util.SnackBarItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.parcelableCreator

/**
 * The argument picks the starting mode. Edit starts in Editing with a draft, while Created opens
 * straight on a finished order and has no draft at all.
 */
class MealCheckoutViewModel(
        internal val mealManager: MealManager,
        private val configManager: ConfigManager,
        internal val mainTabManager: MainTabManager,
        internal val meManager: MeManager,
        argument: Argument
) : ViewModelCore() {

    /**
     * The mutable checkout draft. Every incoming item starts both enabled and selected. The note
     * defaults to the current user's saved custom meal note, or to an empty string when there is
     * no user or setting. It is null for a Created argument, which is why every editing path goes
     * through requireNotNull and throws IllegalArgumentException there.
     */
    private val editOptions = when (argument) {
        is Argument.Edit -> EditOptions(
                argument.periodsMap,
                argument.selectedPeriod,
                argument.orderItemInfos.map { EditOptions.ItemState(true, true, it) }.toMutableList(),
                meManager.currentMe?.settings?.customMealNote ?: ""
        )
        is Argument.Created -> null
    }

    /**
     * Replaced as a whole on each rebuild; the list it holds is never edited in place.
     */
    private val viewItemsSource = MutableStateFlow<List<MealCheckoutViewItem>>(emptyList())
    val viewItems = viewItemsSource.asRxData()

    /**
     * Starts Disabled and is recomputed only while the state is Editing, so in the other states it
     * keeps its last value.
     */
    private val checkoutButtonStateSource = MutableStateFlow<ButtonState>(ButtonState.Disabled)
    val checkoutButtonState = checkoutButtonStateSource.asRxData()

    /**
     * Any argument other than Created starts in Editing; Confirming can only be reached through
     * clickCheckout.
     */
    internal val viewStateSource = MutableStateFlow(
            when (argument) {
                is Argument.Created -> ViewState.Created(argument.mealOrder, argument.isLog)
                else -> ViewState.Editing
            }
    )

    val viewState = viewStateSource.asRxData()

    /**
     * Properties initialize in declaration order, so this block runs before the fields declared
     * below it, such as withUtensil, isMakingOrder and the listeners, run their own initializers.
     */
    init {
        updateList()
    }

    /**
     * Receives the draft when the user leaves Editing with at least one item selected; see
     * notifyOrderUpdate.
     */
    private var onOrderUpdateListener: ((UpdatedOrder) -> Unit)? = null

    fun setOnOrderUpdateListener(listener: ((UpdatedOrder) -> Unit)) {
        onOrderUpdateListener = listener
    }

    private var onShowDateDialogListener: OrderDateDialogListener? = null

    /**
     * Wraps the screen's dialog launcher together with a callback that gets the picked period. The
     * callback stores the period, re-checks which items the new menu offers, then rebuilds the
     * rows. clickSelectPeriod invokes the wrapper built here when its flag is false.
     */
    fun setOnShowDateDialogListener(listener: ((OptionsDialogConfig) -> Unit) -> Unit) {
        onShowDateDialogListener = OrderDateDialogListener(listener) {
            editOptions?.selectedPeriod = it
            syncOrderEnableStateWithPeriod(it)
            updateList()
        }
    }

    private var onShowPeriodDialogListener: OrderPeriodDialogListener? = null

    /**
     * Same callback as the date picker, but clickSelectPeriod invokes this wrapper when its flag
     * is true.
     */
    fun setOnShowPeriodDialogListener(listener: ((OptionsDialogConfig) -> Unit) -> Unit) {
        onShowPeriodDialogListener = OrderPeriodDialogListener(listener) {
            editOptions?.selectedPeriod = it
            syncOrderEnableStateWithPeriod(it)
            updateList()
        }
    }

    /**
     * Re-derives each item's enabled flag from whether the period's menu lists that item, using
     * equals on the item object. The selected flag is left untouched, so an item disabled by one
     * period comes back still selected when another period offers it again. Example: items A and B
     * are enabled and the new menu has only A. B becomes disabled and the snackbar names B. If B
     * was already disabled, no snackbar is shown.
     */
    private fun syncOrderEnableStateWithPeriod(period: MealPeriod) {
        requireNotNull(editOptions).also {
            // Flattens the items of every menu section into one list for the contains checks
            // below.
            val itemsInPeriod = period.menu.sections.flatMap { it.items }
            val disabledItems = mutableListOf<String>()
            for (i in 0 until it.orderItemInfos.size) {
                val info = it.orderItemInfos[i]
                val isItemEnabled = itemsInPeriod.contains(info.itemInfo.item)
                // Only items that go from enabled to disabled are reported; items that were
                // already unavailable stay silent.
                if (info.enabled && !isItemEnabled) {
                    disabledItems += info.itemInfo.item.name
                }
                // ItemState is immutable, so the slot in the list is replaced with a copy rather
                // than the object being changed.
                it.orderItemInfos[i] = info.copy(enabled = isItemEnabled)
            }
            // The names become a single argument joined by a bare comma, for example two items
            // give "X,Y".
            if (disabledItems.isNotEmpty()) {
                snackbarResultListener?.invoke(
                        SnackBarItem(
                                true,
                                TextInfo.I18N(
                                        "disabled_item_due_to_period_description",
                                        listOf(disabledItems.joinToString(","))
                                )
                        )
                )
            }
        }
    }

    /**
     * The screen supplies a function that takes a configurator; the view model passes in a lambda
     * that fills in the dialog's title, description and buttons.
     */
    private var confirmDialogListener: (((ConfirmDialogConfig) -> Unit) -> Unit)? = null

    fun setConfirmDialogListener(listener: ((ConfirmDialogConfig) -> Unit) -> Unit) {
        confirmDialogListener = listener
    }

    private var onShowMealOptionListener: ((MealOptionViewModel.Argument) -> Unit)? = null

    fun setOnShowMealOptionListener(listener: ((MealOptionViewModel.Argument) -> Unit)) {
        onShowMealOptionListener = listener
    }

    /**
     * Opens one of the two pickers with the full period map and the current selection: true opens
     * the period dialog, false the date dialog.
     */
    fun clickSelectPeriod(isPeriod: Boolean) {
        requireNotNull(editOptions).also {
            if (isPeriod) {
                onShowPeriodDialogListener?.invoke(it.periodsMap, it.selectedPeriod)
            } else {
                onShowDateDialogListener?.invoke(it.periodsMap, it.selectedPeriod)
            }
        }
    }

    /**
     * Goes back to Editing without touching the draft, so selections, the note and the pickup time
     * all survive.
     */
    private fun clickCancelConfirm() {
        viewStateSource.value = ViewState.Editing
        updateList()
    }

    /**
     * Switches to Confirming unconditionally; an empty selection is blocked only through
     * checkoutButtonState.
     */
    fun clickCheckout() {
        viewStateSource.value = ViewState.Confirming
        updateList()
    }

    /**
     * The utensil choice lives outside EditOptions. It is sent with the order and shown as a
     * zero-credit row.
     */
    private var withUtensil: Boolean = false

    /**
     * A null localID means the utensil row, because createUtensil builds that row with no ID. Any
     * other ID toggles selected on the matching item, and an unknown ID changes nothing but still
     * triggers a rebuild.
     */
    fun onClickCheckbox(localID: String?) {
        if (localID != null) {
            requireNotNull(editOptions).also {
                val index = it.orderItemInfos.indexOfFirst { it.itemInfo.localID == localID }
                if (index != -1) {
                    val state = it.orderItemInfos[index]
                    it.orderItemInfos[index] = state.copy(selected = !state.selected)
                }
            }
        } else {
            withUtensil = !withUtensil
        }

        updateList()
    }

    /**
     * True while a create request runs; the Confirming action button shows Loading meanwhile.
     */
    private var isMakingOrder = false

    internal var snackbarResultListener: ((SnackBarItem<Unit>) -> Unit)? = null

    fun setSnackbarResultListener(listener: ((SnackBarItem<Unit>) -> Unit)) {
        snackbarResultListener = listener
    }

    /**
     * Receives true when leaving a Created order and false when leaving Editing with items kept.
     */
    internal var finishListener: ((Boolean) -> Unit)? = null

    fun setFinishListener(listener: ((Boolean) -> Unit)) {
        finishListener = listener
    }

    fun onClickActionButton(action: MealCheckoutViewItem.ActionButton.Action) {
        when (action) {
            // Sets the loading flag and rebuilds first, so the button shows Loading before
            // createOrder is awaited.
            CreateOrder -> vmScope.launch {
                isMakingOrder = true
                updateList()

                val editOptions = requireNotNull(editOptions)
                try {
                    // Sends only items that are both selected and offered by the chosen period.
                    // The confirm list and the total use the same filter, so the order matches
                    // what the user saw.
                    val itemsToCheckout = editOptions.orderItemInfos.filter { it.selected && it.enabled }.map { it.itemInfo }

                    val mealOrder = mealManager.createOrder(
                            editOptions.selectedPeriod.id,
                            withUtensil,
                            editOptions.reminder,
                            editOptions.estimatedPickupTime,
                            itemsToCheckout
                    )

                    // Switches to the created order right away; isLog false makes the order
                    // eligible for the cancel button.
                    viewStateSource.value = ViewState.Created(mealOrder, false)

                    // Runs after the state already switched to Created, so if this throws, the
                    // catch shows an error snackbar while the screen keeps showing the new order.
                    meManager.refreshMe()

                    snackbarResultListener?.invoke(
                            SnackBarItem<Unit>(
                                    true,
                                    TextInfo.I18N(
                                            "order_success_description",
                                            listOf(
                                                    mealOrder.period.store.name,
                                                    mealOrder.period.startAt.fullIntervalTo(
                                                            mealOrder.period.endAt
                                                    )
                                            )
                                    )
                            )
                    )
                } catch (t: Throwable) {
                    // Any Throwable becomes an error snackbar. If createOrder itself failed, the
                    // state stays Confirming and the user can retry.
                    snackbarResultListener?.invoke(SnackBarItem(false, TextInfo.error(t)))
                }

                // Reached on both paths because the catch does not rethrow. The rebuild then shows
                // either the created order or the create button Enabled again.
                isMakingOrder = false
                updateList()
            }

            // Cancel only asks the screen to show a confirmation dialog. Its confirm button
            // carries a CancelMealOrderAction built from this view model, the order and the
            // current Created state.
            CancelOrder -> confirmDialogListener?.invoke(fun(config: ConfirmDialogConfig) {
                // The cast relies on the state being Created. That holds when the click comes from
                // the CancelOrder button, which updateList builds only in that state. The state is
                // read whenever the screen runs this configurator.
                val data = viewStateSource.value as ViewState.Created
                val mealOrder = data.mealOrder

                config.title = (
                        TextInfo.I18N("meal_cancel_dialog_title")
                )

                // The description takes the time interval first and the store name second, the
                // reverse of the order-success message.
                config.descriptionText = (
                        TextInfo.I18N(
                                "meal_cancel_dialog_description",
                                listOf(
                                        data.mealOrder.period.startAt.fullIntervalTo(
                                                data.mealOrder.period.endAt
                                        ),
                                        data.mealOrder.period.store.name
                                )
                        )
                )

                config.confirmButton = (
                        config.button(
                                TextInfo.I18N("confirm_cancel_reserve"),
                                CancelMealOrderAction(this, mealOrder, data)
                        )
                )

                config.cancelButton = (
                        config.button(
                                TextInfo.I18N("cancel_cancel_reserve"),
                                DismissAction
                        )
                )
            })

            else -> {
            }
        }
    }

    /**
     * Stores the text exactly as typed. The pickup time is kept as a raw string with no parsing,
     * and the rebuild re-emits the EditReminder rows carrying the new value.
     */
    fun onTextChange(reminderType: MealCheckoutViewItem.EditReminder.ReminderType, reminder: String) {
        requireNotNull(editOptions).also {
            when (reminderType) {
                Comment -> it.reminder = reminder
                EstimatedTime -> it.estimatedPickupTime = reminder
                else -> {
                }
            }
        }

        updateList()
    }

    /**
     * The draft shared by every edit handler and by updateList; its fields are vars so handlers
     * can replace them in place.
     */
    class EditOptions(
            var periodsMap: Map<Int, List<MealPeriod>>,
            var selectedPeriod: MealPeriod,
            var orderItemInfos: MutableList<ItemState>,
            var reminder: String = "",
            var estimatedPickupTime: String = ""
    ) {
        /**
         * enabled reflects the selected period's menu and selected reflects the user's checkbox.
         * An item counts toward checkout, the total and the confirm list only when both are true.
         */
        data class ItemState(
                val enabled: Boolean,
                val selected: Boolean,
                val itemInfo: MealOrderItemInfo
        )
    }

    /**
     * Replaces the info of the item with the same localID, for example after the option screen
     * returns, and keeps its enabled and selected flags.
     */
    fun updateOrder(orderItemInfo: MealOrderItemInfo) {
        requireNotNull(editOptions).also {
            val index = it.orderItemInfos.indexOfFirst { it.itemInfo.localID == orderItemInfo.localID }
            it.orderItemInfos[index] = it.orderItemInfos[index].copy(
                    itemInfo = orderItemInfo
            )
        }

        updateList()
    }

    /**
     * Opens the option screen only in Editing and only for rows that have an ID. first() expects
     * that ID to be present in the draft.
     */
    fun onClickItem(localID: String?) {
        if (localID != null && viewStateSource.value is ViewState.Editing) {
            val itemInfo = requireNotNull(editOptions).orderItemInfos.first { it.itemInfo.localID == localID }.itemInfo
            onShowMealOptionListener?.invoke(
                    MealOptionViewModel.Argument(itemInfo, true)
            )
        }
    }

    /**
     * Rebuilds every row in four passes over the view state: header and period or summary rows,
     * then item rows, then the total, then edit fields or the action button. Each pass reads
     * viewStateSource.value again. Returns the launched Job.
     */
    internal fun updateList() = vmScope.launch {
        val list = mutableListOf<MealCheckoutViewItem>()

        list.add(
                MealCheckoutViewItem.Title(
                        "SWG Meal",
                        TextInfo.raw("SWG Meal")
                )
        )

        when (val state = viewStateSource.value) {
            ViewState.Editing -> {
                // Editing shows the period and date pickers taken from the draft's selected
                // period.
                val period = requireNotNull(editOptions).selectedPeriod

                list.add(
                        MealCheckoutViewItem.SectionTitle(
                                "order_period_title",
                                TextInfo.I18N("order_period_title")
                        )
                )

                list.add(MealCheckoutViewItem.EmptyLine(20))

                // The row flagged false shows the start day with its weekday in parentheses, and
                // the row flagged true below shows the start-to-end clock interval.
                list.add(
                        MealCheckoutViewItem.DateSelection(
                                false,
                                TextInfo.Format(
                                        "${TextInfo.PS} (${TextInfo.PS})",
                                        listOf(
                                                TextInfo.DateFormat(
                                                        format = TextInfo.DateFormat.Format.ShortDay,
                                                        date = period.startAt
                                                ),
                                                TextInfo.DateFormat(
                                                        format = TextInfo.DateFormat.Format.Weekday,
                                                        date = period.startAt
                                                )
                                        )
                                )
                        )
                )

                list.add(
                        MealCheckoutViewItem.DateSelection(
                                true,
                                period.startAt.clockIntervalTo(period.endAt)
                        )
                )

                list.add(
                        MealCheckoutViewItem.SectionTitle(
                                "checkout_detail_title",
                                TextInfo.I18N("checkout_detail_title")
                        )
                )
                list.add(MealCheckoutViewItem.EmptyLine(20))
            }

            // The summary is built from the draft, not from a server order. The note and
            // pickup-time rows appear only when the text is not blank, so whitespace-only input is
            // left out.
            ViewState.Confirming -> {
                val period = requireNotNull(editOptions).selectedPeriod
                val reminder = requireNotNull(editOptions).reminder
                val estimatedPickupTime = requireNotNull(editOptions).estimatedPickupTime

                list.add(MealCheckoutViewItem.EmptyLine(20))

                list.add(
                        MealCheckoutViewItem.ConfirmData(
                                "order_period_title",
                                TextInfo.I18N("order_period_title"),
                                period.startAt.fullIntervalTo(
                                        period.endAt
                                )
                        )
                )

                list.add(
                        MealCheckoutViewItem.ConfirmData(
                                "order_location_title",
                                TextInfo.I18N("order_location_title"),
                                TextInfo.raw("SWG Meal")
                        )
                )

                if (reminder.isNotBlank()) {
                    list.add(
                            MealCheckoutViewItem.ConfirmData(
                                    "checkout_reminder_title",
                                    TextInfo.I18N("checkout_reminder_title"),
                                    TextInfo.raw(reminder)
                            )
                    )
                }

                if (estimatedPickupTime.isNotBlank()) {
                    list.add(
                            MealCheckoutViewItem.ConfirmData(
                                    "estimated_time_title",
                                    TextInfo.I18N("estimated_time_title"),
                                    TextInfo.raw(estimatedPickupTime)
                            )
                    )
                }

                // A heading row with an empty value that sits above the item rows added in the
                // next pass.
                list.add(
                        MealCheckoutViewItem.ConfirmData(
                                "checkout_detail_title",
                                TextInfo.I18N("checkout_detail_title"),
                                TextInfo.raw("")
                        )
                )

                list.add(MealCheckoutViewItem.EmptyLine(8))
            }

            is ViewState.Created -> {
                list.add(MealCheckoutViewItem.EmptyLine(20))

                // Only the statuses CREATED and DELETED get a label; any other status shows an
                // empty text, and the raw status is passed through as well.
                list.add(
                        MealCheckoutViewItem.CreatedInfo(
                                state.mealOrder.status,
                                TextInfo.I18N("meal_id_format", listOf(state.mealOrder.serial)),
                                when (state.mealOrder.status) {
                                    "CREATED" -> TextInfo.I18N("meal_state_created")
                                    "DELETED" -> TextInfo.I18N("meal_state_deleted")
                                    else -> TextInfo.raw("")
                                },
                                TextInfo.credit(state.mealOrder.credit)
                        )
                )

                list.add(
                        MealCheckoutViewItem.ConfirmData(
                                "order_period_title",
                                TextInfo.I18N("order_period_title"),
                                state.mealOrder.period.startAt.fullIntervalTo(
                                        state.mealOrder.period.endAt
                                )
                        )
                )

                list.add(
                        MealCheckoutViewItem.ConfirmData(
                                "order_location_title",
                                TextInfo.I18N("order_location_title"),
                                TextInfo.raw("SWG Meal")
                        )
                )

                // Uses the note and pickup time stored on the order rather than the draft, since a
                // Created screen may have no draft.
                if (state.mealOrder.detail.note.isNotBlank()) {
                    list.add(
                            MealCheckoutViewItem.ConfirmData(
                                    "checkout_reminder_title",
                                    TextInfo.I18N("checkout_reminder_title"),
                                    TextInfo.raw(state.mealOrder.detail.note)
                            )
                    )
                }

                // The pickup time here may be null; the comparison with true treats null the same
                // as blank.
                if (state.mealOrder.detail.estimatedPickupTime?.isNotBlank() == true) {
                    list.add(
                            MealCheckoutViewItem.ConfirmData(
                                    "estimated_time_title",
                                    TextInfo.I18N("estimated_time_title"),
                                    TextInfo.raw(state.mealOrder.detail.estimatedPickupTime.orEmpty())
                            )
                    )
                }

                list.add(
                        MealCheckoutViewItem.ConfirmData(
                                "checkout_detail_title",
                                TextInfo.I18N("checkout_detail_title"),
                                TextInfo.raw("")
                        )
                )

                list.add(MealCheckoutViewItem.EmptyLine(8))

            }
        }

        when (val state = viewStateSource.value) {
            // Confirming lists only selected and enabled items, with no checkboxes because
            // hideSelected is true. The utensil row appears only when utensils were chosen.
            ViewState.Confirming -> {
                list.addAll(
                        requireNotNull(editOptions).orderItemInfos
                                .filter { it.selected && it.enabled }
                                .map {
                                    createItemFromInfo(it, true)
                                }
                )

                if (withUtensil) {
                    list.add(createUtensil())
                }
            }

            // Editing lists every item, disabled ones included, so their checkboxes stay visible.
            // It always appends the utensil row.
            ViewState.Editing -> {
                list.addAll(
                        requireNotNull(editOptions).orderItemInfos
                                .map {
                                    createItemFromInfo(it, false)
                                }
                )

                list.add(createUtensil())
            }

            is ViewState.Created -> {
                // Row i gets the ID at index i of state.localIDs, so both lists must be the same
                // length. The default value of localIDs guarantees that.
                list.addAll(
                        state.mealOrder.detail.items.mapIndexed { index, item ->
                            MealCheckoutViewItem.Item(
                                    TextInfo.raw(item.name),
                                    item.displayOptions,
                                    item.quantity,
                                    null,
                                    TextInfo.Format(
                                            "${TextInfo.PS} ${TextInfo.PS}",
                                            listOf(
                                                    TextInfo.credit(item.credit),
                                                    TextInfo.I18N("credit_unit")
                                            )
                                    ),
                                    null,
                                    false,
                                    true,
                                    state.localIDs[index]
                            )
                        }
                )
            }
        }

        when (val state = viewStateSource.value) {
            // The draft total is recomputed from selected, enabled items on every rebuild; a
            // created order shows its stored credit instead.
            ViewState.Editing, ViewState.Confirming -> {
                list.add(
                        MealCheckoutViewItem.TotalCredit(TextInfo.credit(
                                getTotalCredit()
                        ))
                )
            }

            is ViewState.Created -> {
                list.add(
                        MealCheckoutViewItem.TotalCredit(
                                TextInfo.credit(
                                        state.mealOrder.credit
                                )
                        )
                )
            }
        }

        when (val state = viewStateSource.value) {
            ViewState.Editing -> {
                list.add(
                        MealCheckoutViewItem.SectionTitle(
                                "estimated_time_title",
                                TextInfo.I18N("estimated_time_title")
                        )
                )

                list.add(MealCheckoutViewItem.EmptyLine(8))

                list.add(
                        MealCheckoutViewItem.Description(
                                "checkout_reminder_description",
                                TextInfo.I18N("checkout_reminder_description")
                        )
                )

                // Each edit field is given the current draft value, so after a rebuild the field
                // shows what was last typed.
                list.add(
                        MealCheckoutViewItem.EditReminder(
                                "time",
                                TextInfo.I18N("estimated_time_title"),
                                EstimatedTime,
                                requireNotNull(editOptions).estimatedPickupTime
                        )
                )

                list.add(
                        MealCheckoutViewItem.SectionTitle(
                                "checkout_reminder_title",
                                TextInfo.I18N("checkout_reminder_title")
                        )
                )

                list.add(MealCheckoutViewItem.EmptyLine(8))

                list.add(
                        MealCheckoutViewItem.EditReminder(
                                "note",
                                TextInfo.I18N("checkout_reminder_title"),
                                Comment,
                                requireNotNull(editOptions).reminder
                        )
                )
            }

            ViewState.Confirming -> {
                // The action row for confirmation: a create button plus an optional warning about
                // cancellation.
                val orderOptions = requireNotNull(editOptions)
                val selectedPeriod = orderOptions.selectedPeriod
                val config = configManager.getConfig()

                // The order counts as custom when any selected, enabled item is a custom meal.
                val isCustomOrder = orderOptions.orderItemInfos.filter { it.selected && it.enabled }.map { it.itemInfo }.any { it.item.isCustomMeal }

                // The cancellation cutoff in milliseconds, N days before the period starts.
                // Example: with N = 2, 1000*60*(60*24*2) = 172,800,000 ms, that is 48 hours before
                // startAt.
                val cancelThresholdTime = (selectedPeriod.startAt.timeInMilliSeconds - 1000 * 60 * (60 * 24 * config.mealCancelOrderThresholdNDaysBefore))

                list.add(
                        MealCheckoutViewItem.ActionButton(
                                when {
                                    isMakingOrder -> ButtonState.Loading
                                    else -> ButtonState.Enabled
                                },
                                MealCheckoutViewItem.ActionButton.Action.CreateOrder,
                                reminder = when {
                                    isCustomOrder -> TextInfo.I18N("custom_order_cant_cancel_warning")
                                    Date.current().timeInMilliSeconds > cancelThresholdTime -> TextInfo.I18N("make_order_reminder")
                                    else -> null
                                }
                        )
                )
            }

            is ViewState.Created -> {
                // The cancel button is built only for orders that were not opened as a log entry
                // and whose status is CREATED; in every other case no action row is added.
                if (!state.isLog && state.mealOrder.status == "CREATED") {
                    val period = state.mealOrder.period
                    val cancelThresholdTime = period.startAt.timeInMilliSeconds - 1000 * 60 * (60 * 24 * configManager.getConfig().mealCancelOrderThresholdNDaysBefore)

                    list.add(
                            MealCheckoutViewItem.ActionButton(
                                    buttonState = when {
                                        // Loading takes precedence while a cancellation runs. The
                                        // button is Enabled only if the order is not customized
                                        // and the current time is at or before the cutoff; a null
                                        // isCustomized counts as not customized. Otherwise it is
                                        // Disabled.
                                        isCancelingOrder -> ButtonState.Loading
                                        state.mealOrder.isCustomized != true && Date.current().timeInMilliSeconds <= cancelThresholdTime -> ButtonState.Enabled
                                        else -> ButtonState.Disabled
                                    },
                                    action = MealCheckoutViewItem.ActionButton.Action.CancelOrder,
                                    reminder = when {
                                        state.mealOrder.isCustomized == true -> TextInfo.I18N("custom_order_cant_cancel_warning")
                                        else -> null
                                    }
                            )
                    )
                }
            }
        }

        // Publishes a copy of the local list.
        viewItemsSource.value = list.toList()

        // In Editing, checkout is enabled exactly when at least one item is both selected and
        // enabled.
        if (viewStateSource.value is ViewState.Editing) {
            checkoutButtonStateSource.value = when {
                editOptions?.orderItemInfos?.any { it.selected && it.enabled } == true -> {
                    ButtonState.Enabled
                }

                else -> {
                    ButtonState.Disabled
                }
            }
        }
    }

    /**
     * Sums getCredit over the selected, enabled items as a Float. For example 3.5 and 4 give 7.5,
     * and no items give 0.
     */
    private fun getTotalCredit(): Float {
        return requireNotNull(editOptions).orderItemInfos.filter { it.selected && it.enabled }.map { it.itemInfo }.map { it.getCredit() }.sum()
    }

    /**
     * Builds one row from a draft item. The selected flag is passed as null when hideSelected is
     * true, the item object is attached, and the Boolean after it is true only in Editing.
     */
    private fun createItemFromInfo(state: EditOptions.ItemState, hideSelected: Boolean): MealCheckoutViewItem.Item {
        val isEnabled = state.enabled
        val isSelected = state.selected
        val itemInfo = state.itemInfo

        return MealCheckoutViewItem.Item(
                TextInfo.raw(itemInfo.item.name),
                itemInfo.getDisplayOptions(),
                itemInfo.amount,
                if (hideSelected) null else isSelected,
                TextInfo.Format(
                        "${TextInfo.PS} ${TextInfo.PS}",
                        listOf(
                                TextInfo.credit(itemInfo.getCredit()),
                                TextInfo.I18N("credit_unit")
                        )
                ),
                itemInfo.item,
                viewStateSource.value is ViewState.Editing,
                isEnabled,
                itemInfo.localID
        )
    }

    /**
     * The utensil row has no ID, which is how onClickCheckbox recognizes it. Its price is a fixed
     * 0 followed by the credit unit, and its checkbox is hidden in Confirming.
     */
    private fun createUtensil(): MealCheckoutViewItem.Item {
        return MealCheckoutViewItem.Item(
                TextInfo.I18N("with_utensil"),
                null,
                null,
                if (viewStateSource.value is ViewState.Confirming) null else withUtensil,
                TextInfo.Format(
                        "0 ${TextInfo.PS}",
                        listOf(TextInfo.I18N("credit_unit"))
                ),
                null,
                false,
                true,
                null
        )
    }

    /**
     * Back moves Confirming back to Editing, closes a Created screen with true, and in Editing
     * either hands the draft back or asks before leaving.
     */
    fun onBackPressed() {
        when (viewStateSource.value) {
            ViewState.Confirming -> {
                clickCancelConfirm()
            }

            is ViewState.Created -> {
                finishListener?.invoke(true)
            }

            ViewState.Editing -> {
                // Looks at selected only, ignoring enabled, unlike the checkout button. An item
                // disabled by the period still counts as a reason to keep the draft.
                val anySelected = requireNotNull(editOptions).orderItemInfos.any { it.selected }

                if (anySelected) {
                    // The draft is handed back before the close callback runs, so the caller
                    // already has it when the screen closes.
                    notifyOrderUpdate()
                    finishListener?.invoke(false)
                } else {
                    showConfirmExitDialog()
                }
            }
        }
    }

    /**
     * Only the title, description and confirm button are set, so the cancel button keeps whatever
     * the config provides. ConfirmExitAction receives this view model.
     */
    private fun showConfirmExitDialog() {
        confirmDialogListener?.invoke(fun(config: ConfirmDialogConfig) {
            config.title = (TextInfo.I18N("confirm_leave_order_dialog_title"))
            config.descriptionText = (TextInfo.I18N("confirm_leave_order_dialog_description"))
            config.confirmButton = (
                    config.button(
                            TextInfo.I18N("confirm_leave_button"),
                            ConfirmExitAction(this)
                    )
            )
        })
    }

    /**
     * Internal and mutable, so code elsewhere in the module can set it; while it is true, the
     * rebuild shows the cancel button as Loading.
     */
    internal var isCancelingOrder: Boolean = false

    /**
     * Reports the selected period and every selected item's info, including items the period
     * disabled, so the caller keeps the full selection.
     */
    internal fun notifyOrderUpdate() {
        requireNotNull(editOptions).let {
            onOrderUpdateListener?.invoke(
                    UpdatedOrder(
                            it.selectedPeriod,
                            it.orderItemInfos
                                    .filter { it.selected }
                                    .map { it.itemInfo }
                    )
            )
        }
    }

    /**
     * The screen mode read by every pass of updateList. Editing and Confirming depend on the
     * draft, while Created carries its own order.
     */
    sealed class ViewState {
        /**
         * One generated ID is created per detail item, index-aligned with detail.items, so row i
         * uses localIDs[i]. A new Created value produces fresh IDs, so they are not stable across
         * state changes.
         */
        data class Created(val mealOrder: MealOrder, val isLog: Boolean, val localIDs: List<String> = mealOrder.detail.items.map { generateUUID() }) : ViewState()
        object Editing : ViewState()
        object Confirming : ViewState()
    }

    /**
     * Parcel layout: the period written flat, then an Int count, then each item info as a
     * parcelable. createFromParcel reads them back in exactly that order.
     */
    data class UpdatedOrder(
            val period: MealPeriod,
            val orderItemInfos: List<MealOrderItemInfo>
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The period is written through its own writeToParcel with no class name, so the
            // reader must use the MealPeriod creator directly rather than readParcelable.
            period.writeToParcel(parcel, flags)
            parcel.writeInt(orderItemInfos.size)
            for (info in orderItemInfos) {
                parcel.writeParcelable(info, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR, the field name Android looks up to rebuild a Parcelable.
         */
        companion object CREATOR : Parcelable.Creator<UpdatedOrder> {
            override fun createFromParcel(parcel: Parcel): UpdatedOrder {
                return UpdatedOrder(
                        parcelableCreator<MealPeriod>().createFromParcel(parcel),
                        (0 until parcel.readInt()).toList().map {
                            // Resolves the item info class with this class's loader. The !! makes
                            // a null entry in the parcel throw instead of producing a list with a
                            // null in it.
                            parcel.readParcelable<MealOrderItemInfo>(UpdatedOrder::class.java.classLoader)!!
                        }
                )
            }

            override fun newArray(size: Int): Array<UpdatedOrder?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each subclass writes only its own fields with no type tag, so whoever reads an Argument must
     * already know which subclass it is.
     */
    sealed class Argument : Parcelable {
        data class Edit(
                val periodsMap: Map<Int, List<MealPeriod>>,
                val selectedPeriod: MealPeriod,
                val orderItemInfos: List<MealOrderItemInfo>
        ) : Argument() {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Layout: the map size; then, for each entry, its key, its period count and the
                // periods written flat; then the selected period; then the item count and the
                // items.
                parcel.writeInt(periodsMap.size)
                for (entry in periodsMap.entries) {
                    parcel.writeInt(entry.key)
                    parcel.writeInt(entry.value.size)
                    for (period in entry.value) {
                        period.writeToParcel(parcel, flags)
                    }
                }

                selectedPeriod.writeToParcel(parcel, flags)
                parcel.writeInt(orderItemInfos.size)
                for (info in orderItemInfos) {
                    parcel.writeParcelable(info, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Edit> {
                override fun createFromParcel(parcel: Parcel): Edit {
                    return Edit(
                            (0 until parcel.readInt()).toList().map {
                                // Pair arguments are evaluated left to right, so the key is read
                                // before the period count, which matches the write order.
                                parcel.readInt() to (0 until parcel.readInt()).toList().map {
                                    parcelableCreator<MealPeriod>().createFromParcel(parcel)
                                }
                            }.toMap(),
                            parcelableCreator<MealPeriod>().createFromParcel(parcel),
                            (0 until parcel.readInt()).toList().map {
                                parcel.readParcelable<MealOrderItemInfo>(Edit::class.java.classLoader)!!
                            }
                    )
                }

                override fun newArray(size: Int): Array<Edit?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * isLog is stored as 1 or 0, and any non-zero value reads back as true.
         */
        data class Created(val mealOrder: MealOrder, val isLog: Boolean) : Argument() {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(mealOrder, flags)
                parcel.writeInt(if (isLog) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Created> {
                override fun createFromParcel(parcel: Parcel): Created {
                    return Created(
                            parcel.readParcelable<MealOrder>(Created::class.java.classLoader)!!,
                            parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Created?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
