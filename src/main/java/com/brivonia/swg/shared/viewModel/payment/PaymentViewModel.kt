/*
 * Drives a checkout screen for one product: it builds the rows the screen shows and moves through
 * editing, confirming and finished states. The user types or picks a quantity, and hiding the
 * keyboard or choosing an option moves to confirmation. There the checkout call creates a payment,
 * whose redirect URL goes to the host through a listener. When the host reports that the payment
 * flow is over, the fetched payment log decides between returning to confirmation and showing the
 * result. Every state change and data load calls updateViewItems, which rebuilds the whole list
 * from state, currentQuantity, branchName and currentConditionViewItem.
 */
package com.brivonia.swg.shared.viewModel.payment

import com.brivonia.swg.shared.entity.Payment
import com.brivonia.swg.shared.entity.PaymentLog
import com.brivonia.swg.shared.entity.Product
import com.brivonia.swg.shared.entity.findLatestProgram
import com.brivonia.swg.shared.network.PaymentClient
import com.brivonia.swg.shared.persistent.BranchManager
import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.viewModel.util.ButtonState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDate
import kotlinx.datetime.toLocalDateTime

internal class PaymentViewModel(
    private val product: Product,
    private val paymentClient: PaymentClient,
    private val branchManager: BranchManager,
    private val meManager: MeManager,
) : ViewModelCore() {
    /**
     * Screen phases. Confirming holds the created payment once checkout succeeds, and null before
     * that or after a cancel. Finished holds the fetched log that the result rows are built from.
     */
    private sealed interface State {
        data object Editing : State
        data class Confirming(val payment: Payment?) : State
        data class Finished(val log: PaymentLog) : State
    }

    /**
     * Holds the rows shown on screen. Every update in this class sets the Boolean half of the pair
     * to false.
     */
    private val viewItemsSource = MutableStateFlow<Pair<List<PaymentViewItem>, Boolean>>(emptyList<PaymentViewItem>() to false)

    /**
     * Read-only view of viewItemsSource for the screen. It changes each time updateViewItems
     * assigns a new pair.
     */
    val viewItems = viewItemsSource.asRxData()
    /**
     * Starts in Editing. Only the public callbacks below reassign it, and each reassignment is
     * followed by updateViewItems.
     */
    private var state: State = State.Editing
    /**
     * Chosen quantity. It is null when nothing is entered or the typed text is not a whole number.
     * Several builders call requireNotNull on it, so the Confirming and Finished rows need it set.
     */
    private var currentQuantity: Int? = null
    /**
     * Filled asynchronously from the user record in initializeCurrentConditionViewItem. Until
     * then, every row list leaves it out.
     */
    private var currentConditionViewItem: PaymentViewItem.DescriptionItem? = null
    /**
     * Listeners are optional. Calls use safe invocation, so an event is dropped when its listener
     * is unset.
     */
    private var showPaymentUrlListener: ((String) -> Unit)? = null
    private var onFinishListener: (() -> Unit)? = null
    private var onShowOptionMenuListener: ((PaymentOptionMenuConfig) -> Unit)? = null

    fun setShowPaymentUrlListener(listener: (String) -> Unit) {
        showPaymentUrlListener = listener
    }

    fun setOnFinishListener(listener: () -> Unit) {
        onFinishListener = listener
    }

    fun setOnShowOptionMenuListener(listener: (PaymentOptionMenuConfig) -> Unit) {
        onShowOptionMenuListener = listener
    }

    /**
     * Empty until the branch lookup in init finishes.
     */
    private var branchName: String = ""

    /**
     * Captured once when the view model is created, so the current-condition row keeps this date
     * even if the screen stays open past midnight.
     */
    private val today: LocalDate = Clock.System.now()
        .toLocalDateTime(TimeZone.currentSystemDefault()).date

    /**
     * Built on first access and then reused. For branch-credit and extend-time products it
     * therefore keeps whatever branchName held at that first access. Unsupported products throw
     * here.
     */
    private val editingHeader: PaymentViewItem.EditingHeader by lazy {
        when (product) {
            is Product.LessonCredit -> {
                PaymentViewItem.EditingHeader(
                    branchName = null,
                    productName = TextInfo.I18N("buy_lesson_credit_title"),
                    contentTitle = TextInfo.I18N("buy_lesson_credit_content_title"),
                    contentDescription = TextInfo.I18N("buy_lesson_credit_content_description")
                )
            }

            is Product.BranchCredit -> {
                PaymentViewItem.EditingHeader(
                    branchName = TextInfo.raw(branchName),
                    productName = TextInfo.I18N("buy_branch_credit_title"),
                    contentTitle = TextInfo.I18N("buy_branch_credit_content_title"),
                    contentDescription = TextInfo.I18N("buy_branch_credit_content_description")
                )
            }

            is Product.ExtendTime -> {
                PaymentViewItem.EditingHeader(
                    branchName = TextInfo.raw(branchName),
                    // product name
                    productName = TextInfo.I18N("extend_time_title"),
                    // content title
                    contentTitle = TextInfo.I18N("extend_time_content_title"),
                    contentDescription = TextInfo.I18N("extend_time_content_description")
                )
            }

            is Product.Unsupported -> error("unsupported")
        }
    }

    /**
     * Two coroutines run independently: one loads the name of the branch with id 1, the other the
     * current-condition row. Each ends by rebuilding the rows, so the list may first appear
     * without either piece and fill in as each arrives.
     */
    init {
        vmScope.launch {
            val branch = branchManager.getBranchWithId(1)
            branchName = branch.name
            updateViewItems()
        }
        initializeCurrentConditionViewItem()
    }

    /**
     * Builds the row showing the user's standing before purchase. For credit products that is the
     * credit balance; for time extension it is the date the new period counts from.
     */
    private fun initializeCurrentConditionViewItem() {
        vmScope.launch {
            // Suspends until the me flow emits its first value, so the row reflects the user
            // record at that moment only.
            val me = meManager.me.first()
            val latestProgram = me.findLatestProgram()
            val endAt = latestProgram?.endAt?.let {
                it.toLocalDate()
            }

            val title = when (product) {
                is Product.BranchCredit -> TextInfo.I18N("current_credit_quantity")
                is Product.ExtendTime -> {
                    // Chooses the title by whether the latest program's end date is today or
                    // later. A missing program and an end date in the past both fall back to the
                    // today title.
                    if (endAt?.let { today <= it } == true) {
                        TextInfo.I18N("original_end_at_title")
                    } else {
                        TextInfo.I18N("today_date_title")
                    }
                }

                is Product.LessonCredit -> TextInfo.I18N("current_credit_quantity")
                is Product.Unsupported -> error("unsupported")
            }

            val value = when (product) {
                is Product.BranchCredit -> {
                    // Uses the credit entry whose branchId is 1, or 0 when the user has none.
                    TextInfo.i18n(
                        "credit_format",
                        TextInfo.credit(me.credits.find { it.branchId == 1 }?.quantity ?: 0f)
                    )
                }

                is Product.ExtendTime -> {
                    // Same rule as the title: an expired or missing end date shows today,
                    // otherwise the end date is shown. For example, if the program ended
                    // yesterday, today's date appears.
                    val endAtValue = if (endAt == null || today > endAt) {
                        today
                    } else {
                        endAt
                    }
                    // Formats as year/MM/DD with month and day padded to two digits; for example,
                    // the 5th of March shows month 03 and day 05.
                    TextInfo.raw(
                        "${endAtValue.year}/${endAtValue.monthNumber.toString().padStart(2, '0')}/${endAtValue.dayOfMonth.toString().padStart(2, '0')}"
                    )
                }

                is Product.LessonCredit -> {
                    // Lesson credit reads the entry whose branchId is -1, defaulting to 0.
                    TextInfo.i18n(
                        "credit_format",
                        TextInfo.credit(me.credits.find { it.branchId == -1 }?.quantity ?: 0f)
                    )
                }

                is Product.Unsupported -> error("unsupported")
            }

            currentConditionViewItem = PaymentViewItem.DescriptionItem(
                key = "current_condition",
                name = title,
                value = value,
            )
            // Rebuilds so the new row appears in whatever state is current.
            updateViewItems()
        }
    }

    /**
     * Picks the builder for the current state and publishes its result. This is the single point
     * where the screen is refreshed.
     */
    private fun updateViewItems() {
        when (state) {
            State.Editing -> getEditingViewItems().also {
                viewItemsSource.value = it to false
            }
            is State.Confirming -> {
                // The cast is needed because state is a mutable property, so the when branch does
                // not smart-cast it.
                viewItemsSource.value = getConfirmingViewItems((state as State.Confirming).payment) to false
            }
            is State.Finished -> {
                viewItemsSource.value = getFinishedViewItems((state as State.Finished).log) to false
            }
        }
    }

    /**
     * Rows for the input step: header, input field, current condition if loaded, a separator, the
     * running total and a checkout button.
     */
    private fun getEditingViewItems(): List<PaymentViewItem> {
        val viewItems = mutableListOf<PaymentViewItem>()
        viewItems.add(editingHeader)
        viewItems.add(getTextInputItem(false))

        currentConditionViewItem?.let {
            viewItems.add(it)
        }

        val separator = PaymentViewItem.Separator("ActionButtonSeparator")
        viewItems.add(separator)

        val priceTitle = TextInfo.I18N("payment_price_title")
        val priceValue = getTotalPrice()
        val priceUnit = TextInfo.I18N("payment_price_unit")

        val totalPriceItem = PaymentViewItem.TotalPriceItem(
            title = priceTitle,
            value = priceValue,
            unit = priceUnit
        )

        viewItems.add(totalPriceItem)

        // The button is always disabled in this state. Moving on happens by hiding the keyboard or
        // selecting an option, not through this button.
        val actionButton = PaymentViewItem.ActionButton(
            buttonText = TextInfo.I18N("checkout_button"),
            buttonState = ButtonState.Disabled,
        )

        viewItems.add(actionButton)

        return viewItems
    }

    /**
     * Builds the quantity field for the product type. useSelect is true when the product does not
     * have exactly one price, which lets the screen open the option menu. With isConfirming true,
     * the text shows the formatted quantity and requires currentQuantity; otherwise it shows the
     * raw number or an empty string.
     */
    private fun getTextInputItem(isConfirming: Boolean): PaymentViewItem.TextInput {
        return when (product) {
            is Product.BranchCredit -> {
                PaymentViewItem.TextInput(
                    hint = TextInfo.I18N("buy_branch_credit_placeholder"),
                    useSelect = product.prices.size != 1,
                    isConfirming = isConfirming,
                    text = if (isConfirming) {
                        TextInfo.i18n(
                            "additional_credit_format",
                            requireNotNull(currentQuantity),
                        )
                    } else {
                        TextInfo.raw(currentQuantity?.toString() ?: "")
                    },
                    descriptionText = if ((currentQuantity ?: 0) > product.maxQuantity) {
                        // The over-limit hint appears only when the quantity exceeds maxQuantity.
                        // A quantity equal to the maximum shows nothing, and a null quantity
                        // counts as 0.
                        TextInfo.i18n(
                            "buy_credit_max_quantity_error",
                            product.maxQuantity,
                        )
                    } else { null },
                    showTimes = false
                )
            }

            is Product.ExtendTime -> {
                // Same shape as the branch-credit field, but uses the extension texts and sets
                // showTimes to true.
                PaymentViewItem.TextInput(
                    hint = TextInfo.I18N("extend_time_placeholder"),
                    useSelect = product.prices.size != 1,
                    isConfirming = isConfirming,
                    text = if (isConfirming) {
                        TextInfo.i18n(
                            "extend_time_description_format",
                            requireNotNull(currentQuantity),
                        )
                    } else {
                        TextInfo.raw(currentQuantity?.toString() ?: "")
                    },
                    descriptionText = if ((currentQuantity ?: 0) > product.maxQuantity) {
                        TextInfo.i18n(
                            "extend_time_max_quantity_error",
                            product.maxQuantity,
                        )
                    } else { null },
                    showTimes = true
                )
            }

            is Product.LessonCredit -> {
                PaymentViewItem.TextInput(
                    hint = TextInfo.I18N("buy_lesson_credit_placeholder"),
                    useSelect = product.prices.size != 1,
                    isConfirming = isConfirming,
                    text = if (isConfirming) {
                        TextInfo.i18n(
                            "additional_credit_format",
                            requireNotNull(currentQuantity),
                        )
                    } else {
                        TextInfo.raw(currentQuantity?.toString() ?: "")
                    },
                    descriptionText = if ((currentQuantity ?: 0) > product.maxQuantity) {
                        TextInfo.i18n(
                            "buy_credit_max_quantity_error",
                            product.maxQuantity,
                        )
                    } else { null },
                    showTimes = false
                )
            }

            is Product.Unsupported -> error("unsupported")
        }
    }

    /**
     * Computes the total from currentQuantity. With one price it multiplies: quantity 3 at unit
     * price 300 gives 900. With several prices, the quantity must exactly equal an entry's
     * quantity, and that entry's price is used unchanged; no match gives 0. A null quantity gives
     * "0".
     */
    private fun getTotalPrice(): TextInfo
    {
        return currentQuantity?.let {
            val price = if (product.prices.size != 1) {
                product.prices.firstOrNull { price ->
                    price.quantity == it
                }?.price ?: 0
            } else {
                // The quantity is converted to Long before multiplying, so the product is computed
                // as a Long.
                it.toLong() * product.prices[0].price
            }

            TextInfo.raw(price.toString())
        } ?: TextInfo.raw("0")
    }

    /**
     * Non-numeric or empty text clears the quantity, which zeroes the total and hides the
     * over-limit hint. The state does not change here.
     */
    fun onTextChanged(text: String) {
        currentQuantity = text.toIntOrNull()
        updateViewItems()
    }

    /**
     * Acts on the current state. In Confirming it creates a payment; in Finished it closes the
     * screen through onFinishListener; in Editing it throws. The screen must therefore call this
     * only in the first two states.
     */
    fun onCheckoutButtonClicked() {
        when (state) {
            is State.Confirming -> {
                vmScope.launch {
                    try {
                        // Creates the payment for this product and quantity, then stores it in
                        // Confirming. This turns the button to Loading before the redirect URL is
                        // handed to the listener.
                        val payment = paymentClient.createPayment(product.id, requireNotNull(currentQuantity))
                        state = State.Confirming(payment)
                        updateViewItems()
                        showPaymentUrlListener?.invoke(payment.redirectUrl)
                    } catch (e: Throwable) {
                        return@launch
                    }
                }
            }
            is State.Finished -> {
                onFinishListener?.invoke()
            }
            State.Editing -> error("unsupported")
        }
    }

    /**
     * Rows for the confirmation step: the formatted input field, current condition, the amount
     * being added, the projected result, the total and the confirm button. The addition and result
     * rows both require currentQuantity, and the result row also requires meManager.currentMe.
     */
    private fun getConfirmingViewItems(payment: Payment?): List<PaymentViewItem> {
        val viewItems = mutableListOf<PaymentViewItem>()
        viewItems.add(editingHeader)
        viewItems.add(getTextInputItem(true))
        currentConditionViewItem?.let {
            viewItems.add(it)
        }

        val descriptionItem = getAdditionQuantityViewItem()
        viewItems.add(descriptionItem)

        viewItems.add(PaymentViewItem.Separator("ActionButtonSeparator"))
        val resultItem = getResultQuantityViewItem()
        viewItems.add(resultItem)

        val priceTitle = TextInfo.I18N("payment_price_title")
        val priceValue = getTotalPrice()
        val priceUnit = TextInfo.I18N("payment_price_unit")

        val totalPriceItem = PaymentViewItem.TotalPriceItem(
            title = priceTitle,
            value = priceValue,
            unit = priceUnit
        )

        viewItems.add(totalPriceItem)

        val actionButton = PaymentViewItem.ActionButton(
            buttonText = TextInfo.I18N("confirm_button"),
            buttonState = when {
                // Checked in order. A created payment shows Loading whatever the quantity; after
                // that, a missing or zero quantity, or one over maxQuantity, disables the button.
                // For example, maxQuantity 10 with quantity 12 gives Disabled.
                payment != null -> ButtonState.Loading
                (currentQuantity ?: 0) == 0 -> ButtonState.Disabled
                (currentQuantity ?: 0) > product.maxQuantity -> ButtonState.Disabled
                else -> ButtonState.Enabled
            },
        )

        viewItems.add(actionButton)

        return viewItems
    }

    /**
     * Shows the amount being bought, using the same format keys as the input field's confirming
     * text.
     */
    private fun getAdditionQuantityViewItem(): PaymentViewItem.DescriptionItem {
        val quantity = requireNotNull(currentQuantity)
        return when (product) {
            is Product.BranchCredit -> {
                PaymentViewItem.DescriptionItem(
                    key = "AdditionQuantity",
                    name = TextInfo.I18N("additional_credit_title"),
                    value = TextInfo.i18n("additional_credit_format", quantity)
                )
            }

            is Product.ExtendTime -> {
                PaymentViewItem.DescriptionItem(
                    key = "AdditionQuantity",
                    name = TextInfo.I18N("extend_time_description_title"),
                    value = TextInfo.i18n("extend_time_description_format", quantity)
                )
            }

            is Product.LessonCredit -> {
                PaymentViewItem.DescriptionItem(
                    key = "AdditionQuantity",
                    name = TextInfo.I18N("additional_credit_title"),
                    value = TextInfo.i18n("additional_credit_format", quantity)
                )
            }
            is Product.Unsupported -> error("unsupported")
        }
    }

    /**
     * Projects the balance or end date after purchase from meManager.currentMe, which is read
     * synchronously here rather than from the flow.
     */
    private fun getResultQuantityViewItem(): PaymentViewItem.DescriptionItem
    {
        val quantity = requireNotNull(currentQuantity)
        val me = requireNotNull(meManager.currentMe)
        when (product) {
            is Product.BranchCredit -> {
                val currentCredit = me.credits.find { it.branchId == 1 }?.quantity ?: 0f
                // Adds the integer quantity to the float balance: 2.5 credits plus 3 gives 5.5.
                val updatedCredit = currentCredit + quantity
                return PaymentViewItem.DescriptionItem(
                    key = "ResultQuantity",
                    name = TextInfo.I18N("updated_credit_title"),
                    value = TextInfo.i18n("credit_format", TextInfo.credit(updatedCredit))
                )
            }

            is Product.LessonCredit -> {
                val currentCredit = me.credits.find { it.branchId == -1 }?.quantity ?: 0f
                val updatedCredit = currentCredit + quantity
                return PaymentViewItem.DescriptionItem(
                    key = "ResultQuantity",
                    name = TextInfo.I18N("updated_credit_title"),
                    value = TextInfo.i18n("credit_format", TextInfo.credit(updatedCredit))
                )
            }

            is Product.ExtendTime -> {
                val latestProgram = me.findLatestProgram()
                val endAt = latestProgram?.endAt?.let {
                    it.toLocalDate()
                }
                val now = Clock.System.now()
                    .toLocalDateTime(TimeZone.currentSystemDefault()).date

                // An end date still in effect is extended by whole months. Otherwise the period
                // starts today and ends the day before the same date quantity months later. For
                // example, quantity 2 with no active program ends two months from today minus one
                // day. An active program ending on the 10th extends to the 10th two months later.
                val date = if (endAt != null && now <= endAt) {
                    endAt.plus(DatePeriod(months = quantity))
                } else {
                    now.plus(DatePeriod(months = quantity)).minus(DatePeriod(days = 1))
                }

                // Formats as year-MM-day with only the month padded, so day 5 shows as 5.
                return PaymentViewItem.DescriptionItem(
                    key = "ResultQuantity",
                    name = TextInfo.I18N("updated_end_at_title"),
                    value = TextInfo.raw("${date.year}-${date.monthNumber.toString().padStart(2, '0')}-${date.dayOfMonth}")
                )
            }
            is Product.Unsupported -> error("unsupported")
        }
    }

    /**
     * Rows for the result step. Only a Finished log adds the detail rows and the receipt carrier
     * item; other statuses show just the header and the button. The button is always enabled, and
     * through onCheckoutButtonClicked it triggers onFinishListener.
     */
    private fun getFinishedViewItems(log: PaymentLog): List<PaymentViewItem> {
        val viewItems = mutableListOf<PaymentViewItem>()

        viewItems.add(getResultHeader(log))

        if (log.status == PaymentLog.Status.Finished) {
            currentConditionViewItem?.let {
                viewItems.add(it)
            }

            // Relies on currentQuantity still holding the purchased amount; nothing on the
            // Finished path clears it.
            viewItems.add(getAdditionQuantityViewItem())

            viewItems.add(PaymentViewItem.Separator("ActionButtonSeparator"))

            val resultItem = getResultQuantityViewItem()
            viewItems.add(resultItem)

            val priceTitle = TextInfo.I18N("payment_price_title")
            val priceValue = getTotalPrice()
            val priceUnit = TextInfo.I18N("payment_price_unit")

            val totalPriceItem = PaymentViewItem.TotalPriceItem(
                title = priceTitle,
                value = priceValue,
                unit = priceUnit
            )

            viewItems.add(totalPriceItem)

            viewItems.add(PaymentViewItem.ReceiptCarrierItem)
        }

        val actionButton = PaymentViewItem.ActionButton(
            buttonText = TextInfo.I18N("confirm_button"),
            buttonState = ButtonState.Enabled,
        )

        viewItems.add(actionButton)

        return viewItems
    }

    /**
     * Header for the result step. Lesson credit omits the branch name.
     */
    private fun getResultHeader(log: PaymentLog): PaymentViewItem.ResultHeader {
        val branchName = when (product) {
            is Product.BranchCredit -> TextInfo.raw(this.branchName)
            is Product.ExtendTime -> TextInfo.raw(this.branchName)
            is Product.LessonCredit -> null
            is Product.Unsupported -> error("unsupported")
        }

        val productName = when (product) {
            is Product.BranchCredit -> TextInfo.I18N("buy_branch_credit_title")
            is Product.ExtendTime -> TextInfo.I18N("extend_time_title")
            is Product.LessonCredit -> TextInfo.I18N("buy_lesson_credit_title")
            is Product.Unsupported -> error("unsupported")
        }

        // Finished maps to Success and Timeout to Timeout; every other status becomes Failed.
        // Cancelled never reaches here, because onPaymentFinished sends it back to Confirming.
        val status = when (log.status) {
            PaymentLog.Status.Finished -> PaymentViewItem.ResultHeader.Status.Success
            PaymentLog.Status.Timeout -> PaymentViewItem.ResultHeader.Status.Timeout
            else -> PaymentViewItem.ResultHeader.Status.Failed
        }

        // Two TextInfo.PS values joined by a space form the format. It is filled in order with the
        // product name and the status text.
        val detailInfo = TextInfo.PS + " " + TextInfo.PS
        val detailText = TextInfo.Format(detailInfo, listOf(
            productName,
            when (status) {
                PaymentViewItem.ResultHeader.Status.Success -> TextInfo.I18N("payment_status_success")
                PaymentViewItem.ResultHeader.Status.Failed -> TextInfo.I18N("payment_status_failed")
                PaymentViewItem.ResultHeader.Status.Timeout -> TextInfo.I18N("payment_status_timeout")
            }
        ))

        return PaymentViewItem.ResultHeader(
            branchName, detailText, status
        )
    }

    /**
     * Must be called while Confirming holds a created payment. Otherwise require or requireNotNull
     * throws before any coroutine starts.
     */
    fun onPaymentFinished() {
        require(state is State.Confirming)
        val payment = requireNotNull((state as State.Confirming).payment)

        vmScope.launch {
            // Waits 500 ms before asking for the log.
            delay(500)
            try {
                val log = paymentClient.fetchPaymentLog(payment.id)
                // Cancelled returns to confirmation with no payment, which re-enables the button
                // for another try. Any other status ends in Finished.
                state = if (log.status == PaymentLog.Status.Cancelled) {
                    State.Confirming(null)
                } else {
                    State.Finished(log)
                }
                updateViewItems()

                // Refreshes the user record after the rows are rebuilt. It does not rebuild
                // currentConditionViewItem, which was filled once at init.
                meManager.refreshMe()
            } catch (e: Throwable) {
                return@launch
            }
        }
    }

    /**
     * Keyboard visibility drives the step. Showing the keyboard in Confirming returns to Editing,
     * which also drops any created payment from state. Hiding it in Editing moves to Confirming
     * when a quantity parsed. Finished ignores both.
     */
    fun onKeyboardVisibilityChanged(visible: Boolean) {
        when(state) {
            is State.Confirming -> {
                if (visible) {
                    state = State.Editing
                    updateViewItems()
                }
            }
            State.Editing -> {
                if (!visible && currentQuantity != null) {
                    state = State.Confirming(null)
                    updateViewItems()
                }
            }
            else -> {}
        }
    }

    /**
     * Opens the option menu with one item per price, labelled with the product's format key and
     * the quantity. onSelect receives an index into prices; it sets that entry's quantity and
     * jumps straight to Confirming with no payment.
     */
    fun onClickSelect() {
        onShowOptionMenuListener?.invoke(
            PaymentOptionMenuConfig(
                items = product.prices.map {
                    PaymentOptionItem(
                        product.formatI18NKey.let { key ->
                            TextInfo.i18n(
                                key,
                                it.quantity.toString()
                            )
                        }
                    )
                },
                onSelect = {
                    currentQuantity = product.prices[it].quantity
                    state = State.Confirming(null)
                    updateViewItems()
                },
            )
        )
    }

    /**
     * Returns to confirmation with no payment while keeping the quantity, so the confirm button is
     * enabled again if the quantity is valid.
     */
    fun cancelPayment() {
        state = State.Confirming(null)
        updateViewItems()
    }
}
