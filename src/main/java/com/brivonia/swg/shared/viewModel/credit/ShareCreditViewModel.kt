/*
 * Drives a screen that moves this credit from the signed-in user to someone found by phone number.
 * The init collector reads the user's balance for this credit from meManager.me and picks the
 * NoCredit or Input page once. setPhone and setQuantity store and check the input, then recompute
 * the share button state. shareClick looks up the recipient and hands a dialog-filling function to
 * the registered listener. That dialog's confirm button calls share, which calls the credit
 * client, refreshes the user, shows the Result page and builds resultData; branchId chooses group
 * or branch texts throughout.
 */
package com.brivonia.swg.shared.viewModel.credit

import com.brivonia.swg.shared.entity.User
import com.brivonia.swg.shared.network.CreditClient
import com.brivonia.swg.shared.network.UserClient
import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.util.ConfirmDialogConfig
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.viewModel.util.ButtonState
import com.brivonia.swg.shared.viewModel.util.PageDirection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

class ShareCreditViewModel(
    private val creditType: CreditType,
    private val creditClient: CreditClient,
    private val meManager: MeManager,
    private val userClient: UserClient
) : ViewModelCore() {
    /**
     * Empty is only the starting value. The init collector leaves it on the first emission of me
     * and never picks a page again.
     */
    enum class Page {
        Empty,
        NoCredit,
        Input,
        Result
    }

    /**
     * Built once, after a share succeeds. resultData filters out the starting null, so observers
     * only ever receive a built value.
     */
    data class ResultData(
        val resultText: TextInfo,
        val remainText: TextInfo,
        val deltaText: TextInfo,
        val dateText: TextInfo,
        val userText: TextInfo,
        val selfText: TextInfo
    )

    // -1 stands for the group credit, otherwise the id of the credit's branch
    private val branchId = when (creditType) {
        CreditType.GroupCredit -> -1
        is CreditType.BranchCredit -> creditType.branch.id
    }
    /**
     * Parsed from the input, and 0 when the input is empty or cannot be parsed. A 0 keeps the
     * share button disabled.
     */
    private var quantity = 0
    /**
     * The user's balance as a Float, compared against the Int quantity. For example, a balance of
     * 2.5 with an input of "3" gives the too-low error.
     */
    private var meQuantity = 0f
    private val pageSource =
        MutableStateFlow<PageDirection<Page>>(PageDirection.None(Page.Empty))
    val pageState = pageSource.asRxData()
    /**
     * Kept as typed. Only getFullPhoneNumber strips the non-digits and adds the country code.
     */
    private var phone = ""

    private val shareButtonStateSource = MutableStateFlow<ButtonState>(ButtonState.Disabled)
    val shareButtonState = shareButtonStateSource.asRxData()

    private val phoneErrorSource = MutableStateFlow<TextInfo>(TextInfo.empty)
    val phoneError = phoneErrorSource.asRxData()

    private val quantityErrorSource = MutableStateFlow<TextInfo>(TextInfo.empty)
    val quantityError = quantityErrorSource.asRxData()

    private val resultDataSource = MutableStateFlow<ResultData?>(null)
    val resultData = resultDataSource.filterNotNull().asRxData()

    /**
     * Its quantity field is replaced on every emission of me, and again after a share.
     */
    private val infoDataSource = MutableStateFlow(CreditInfoData.fromCreditType(creditType, true))
    val infoData = infoDataSource.asRxData()

    val quantityHint: TextInfo = when (branchId) {
        -1 -> TextInfo.I18N("lesson_quantity", listOf())
        else -> TextInfo.I18N("branch_quantity", listOf())
    }

    /**
     * Set from outside and read only by getFullPhoneNumber, so it must hold its value before
     * shareClick runs.
     */
    var countryCode = ""

    init {
        vmScope.launch {
            // Runs for every emission of me, including any that follow refreshMe after a share.
            meManager.me.collect { me ->
                meQuantity =
                    me.credits.firstOrNull { it.branchId == branchId }?.quantity ?: 0f
                infoDataSource.value = infoDataSource.value.copy(
                    quantity = TextInfo.credit(meQuantity)
                )
                // Because this check only passes while the page is Empty, a balance that later
                // drops to 0 does not switch the page to NoCredit.
                if (pageSource.value.page == Page.Empty) {
                    if (meQuantity == 0f) {
                        pageSource.value = PageDirection.None(Page.NoCredit)
                    } else {
                        pageSource.value = PageDirection.None(Page.Input)
                    }
                }
            }
        }
    }

    // Shows a Taiwanese mobile number with the local "09" prefix instead of "+8869"
    private fun simplifyTWPrefix(str: String): String {
        return str.replace("+8869", "09")
    }

    /**
     * The listener receives a function that fills a ConfirmDialogConfig. If no listener is set,
     * shareClick does nothing after the lookup and the button stays Loading.
     */
    private var confirmShareDialogListener: ((((ConfirmDialogConfig) -> Unit)) -> Unit)? = null

    fun setConfirmShareDialogListener(listener: ((((ConfirmDialogConfig) -> Unit)) -> Unit)) {
        this.confirmShareDialogListener = listener
    }

    fun setPhone(phone: String) {
        // Clearing the error here lets the button re-enable once a failed lookup or share is
        // followed by editing the number.
        phoneErrorSource.value = TextInfo.empty
        this.phone = phone
        updateShareButtonState()
    }

    fun setQuantity(quantity: String) {
        try {
            this.quantity = quantity.toInt()
            // An input of "6" against a balance of 5f sets the too-low error, which disables the
            // button.
            quantityErrorSource.value = if (this.quantity > meQuantity) {
                TextInfo.I18N("credit_too_low_to_share", listOf())
            } else {
                TextInfo.empty
            }
        } catch (e: NumberFormatException) {
            this.quantity = 0
            quantityErrorSource.value = if (quantity.isEmpty()) {
                TextInfo.empty
            } else {
                TextInfo.I18N("number_format_error", listOf())
            }
        }
        updateShareButtonState()
    }

    private fun updateShareButtonState() {
        // Disabled if any check fails. Because of this, an error on either field blocks sharing
        // until that field is edited again.
        if (phone.isEmpty() ||
            quantity == 0 ||
            quantityErrorSource.value != TextInfo.empty ||
            phoneErrorSource.value != TextInfo.empty) {

            shareButtonStateSource.value = ButtonState.Disabled

        } else {
            shareButtonStateSource.value = ButtonState.Enabled
        }
    }

    fun shareClick() {
        // Loading lasts until the lookup fails or one of the dialog buttons resets it.
        shareButtonStateSource.value = ButtonState.Loading
        vmScope.launch {
            val fullPhone = getFullPhoneNumber()
            val user = try {
                // Any Throwable from the lookup becomes the phone error, and
                // updateShareButtonState then disables the button.
                userClient.fetchUser(fullPhone)
            } catch (t: Throwable) {
                phoneErrorSource.value = TextInfo.error(t)
                updateShareButtonState()
                return@launch
            }
            // The function captures user and fullPhone. quantity is read at the moment the dialog
            // is filled.
            confirmShareDialogListener?.invoke(fun(dialog: ConfirmDialogConfig) {
                dialog.title = when (branchId) {
                    -1 -> TextInfo.I18N("confirm_share_group_credit_title", listOf())
                    else -> TextInfo.I18N("confirm_share_branch_credit_title", listOf())
                }
                dialog.descriptionText = when (branchId) {
                    -1 -> TextInfo.I18N(
                        "confirm_share_group_credit_description",
                        listOf(quantity, user.name, simplifyTWPrefix(getFullPhoneNumber()))
                    )
                    else -> TextInfo.I18N(
                        "confirm_share_branch_credit_description",
                        listOf(
                            (creditType as CreditType.BranchCredit).branch.name,
                            quantity,
                            user.name,
                            simplifyTWPrefix(getFullPhoneNumber())
                        )
                    )
                }
                // Passes the number computed before the lookup, so share sends exactly the number
                // that was looked up.
                dialog.confirmButton = dialog.button(TextInfo.I18N("confirm_share_button", listOf())) {
                    share(user, fullPhone)
                    true
                }
                // Moves the button out of Loading to Enabled or Disabled, based on the current
                // input.
                dialog.cancelButton = dialog.button(TextInfo.I18N("cancel", listOf())) {
                    updateShareButtonState()
                    true
                }
            })
        }

    }

    private fun share(user: User, convertedPhone: String) {
        vmScope.launch {
            val result = try {
                val shareResult = creditClient.shareCredit(branchId, quantity, convertedPhone)
                // Sets the remaining balance as raw text. A later emission of me replaces it with
                // TextInfo.credit(meQuantity).
                infoDataSource.value = infoDataSource.value.copy(
                    quantity = TextInfo.raw(shareResult.remainQuantity.toString())
                )
                meManager.refreshMe()
                // The page switches before resultData is built. The Result page is entered with
                // Front, while init uses None.
                pageSource.value = PageDirection.Front(Page.Result)
                shareResult
            } catch (t: Throwable) {
                phoneErrorSource.value = TextInfo.error(t)
                updateShareButtonState()
                return@launch
            }
            // Takes the current user record for selfText.
            val me = meManager.me.first()
            resultDataSource.value = ResultData(
                resultText = TextInfo.I18N(
                    when (branchId) {
                        -1 -> "share_group_credit_result"
                        else -> "share_branch_credit_result"
                    },
                    listOf(
                        TextInfo.credit(result.deltaQuantity)
                    )
                ),
                remainText = TextInfo.I18N(
                    when (branchId) {
                        -1 -> "remain_group_credit"
                        else -> "remain_branch_credit"
                    },
                    listOf(
                        TextInfo.credit(result.remainQuantity)
                    )
                ),
                deltaText = TextInfo.Format(
                    TextInfo.PS + " " + TextInfo.PS,
                    listOf(
                        if (result.deltaQuantity >= 0) {
                            "+"
                        } else {
                            "-"
                        },
                        TextInfo.credit(result.deltaQuantity.absoluteValue)
                    )
                ),
                dateText = TextInfo.DateFormat(
                    TextInfo.DateFormat.Format.LongDay,
                    Date.current()
                ),
                userText = TextInfo.Format(
                    TextInfo.PS + " (" + TextInfo.PS + ")",
                    listOf(
                        user.name,
                        simplifyTWPrefix(getFullPhoneNumber()),
                    )
                ),
                selfText = TextInfo.Format(
                    TextInfo.PS + " (" + TextInfo.PS + ")",
                    listOf(
                        me.name,
                        simplifyTWPrefix(me.phone),
                    )
                )
            )
        }
    }

    // Country code followed by the digits of the phone, without the local leading "0" for Taiwan
    private fun getFullPhoneNumber(): String {
        // Example: with countryCode "+886", the input "0912-345 678" loses its leading "0", keeps
        // only digits as "912345678" and becomes "+886912345678". simplifyTWPrefix then shows it
        // as "0912345678".
        val checked = if (countryCode == "+886") {
            val prefix = "0"
            if (phone.startsWith(prefix)) {
                phone.removePrefix(prefix)
            } else {
                phone
            }
        } else {
            phone
        }
        // Digits are filtered after the prefix check, so a leading "0" is removed only when it is
        // the very first character typed.
        return countryCode + checked.filter { c -> c.isDigit() }
    }
}
