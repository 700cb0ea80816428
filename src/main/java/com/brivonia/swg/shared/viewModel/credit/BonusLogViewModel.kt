/*
 * Builds the list shown for one bonus's history: a fixed header and description, then log rows
 * fetched page by page from the credit client. `tryLoadNext` fetches one page at a time and
 * appends the converted rows to `logs`. `updateViewItems` then rebuilds the whole list and
 * publishes it together with a has-more flag through `listItems`. The `init` block publishes the
 * static rows first, then starts the first fetch.
 */
package com.brivonia.swg.shared.viewModel.credit

import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.BonusLog
import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.network.CreditClient
import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.viewModel.MainTabManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.abs

class BonusLogViewModel(
    private val bonus: Me.Bonus,
    private val creditClient: CreditClient,
    private val mainTabManager: MainTabManager,
) : ViewModelCore() {
    /**
     * Row types for the list; each overrides only the `Diffable` checks it needs.
     */
    sealed class ListItem : Diffable<ListItem, Unit> {
        /**
         * Compares only `quantity`, and `isSameItem` is always true, so any two headers count as
         * the same row.
         */
        data class Header(val data: CreditInfoData) : ListItem() {
            override fun isSameContent(item: ListItem): Boolean {
                return data.quantity == (item as Header).data.quantity
            }

            override fun isSameItem(item: ListItem): Boolean {
                return true
            }
        }

        data class Description(val text: TextInfo) : ListItem()

        data class Log(
            val titleText: TextInfo,
            val dateText: TextInfo,
            val deltaText: TextInfo,
        ) : ListItem() {
            /**
             * A log row has no id, so identity falls back to the content check.
             */
            override fun isSameItem(item: ListItem): Boolean {
                return isSameContent(item)
            }
        }

        object LogHeader : ListItem()

        companion object {
            fun header(data: CreditInfoData): ListItem = Header(data)
            val logHeader: ListItem = LogHeader
            fun description(i18NKey: String): ListItem = Description(TextInfo.I18N(i18NKey))
            /**
             * The sign goes into the text, and `delta` is always non-negative; a `deltaQuantity`
             * of -3 shows "- 3", and 0 shows "+ 0".
             */
            fun log(bonusLog: BonusLog): ListItem {
                val delta = abs(bonusLog.deltaQuantity)
                // Only `init` passes the amount into its message; any type not listed gets the
                // unknown message.
                val titleText = when (bonusLog.type) {
                    "init" -> TextInfo.I18N("bonus_log_init", listOf(delta))
                    "reserve" -> TextInfo.I18N("bonus_log_reserve")
                    "cancel_reserve" -> TextInfo.I18N("bonus_log_cancel_reserve")
                    else -> TextInfo.I18N("bonus_log_unknown")
                }
                val timestamp = bonusLog.timestamp
                // Joins two formatted views of the same timestamp, a long date and a clock time,
                // with a space between them.
                val dateText = TextInfo.Format(TextInfo.PS + " " + TextInfo.PS,
                    listOf(TextInfo.DateFormat(TextInfo.DateFormat.Format.LongDayBackSlash, timestamp),
                        TextInfo.DateFormat(TextInfo.DateFormat.Format.Clock, timestamp)))
                val deltaText = if (bonusLog.deltaQuantity >= 0) TextInfo.raw("+ $delta")
                else TextInfo.raw("- $delta")
                return Log(titleText = titleText, dateText = dateText, deltaText = deltaText)
            }
        }
    }

    private var finishListener: (() -> Unit)? = null

    fun setOnFinishListener(listener: () -> Unit) {
        finishListener = listener
    }

    /**
     * Holds the cursor state; each successful fetch replaces it with the returned paging.
     */
    private var paging = Paging.placeholder<BonusLog>()
    private var pagingJob: Job? = null

    fun tryLoadNext() {
        // Skips the call while a fetch is still running or when there is no next page, so pages
        // are never requested twice at once.
        if (pagingJob?.isActive != true && paging.hasNext()) {
            pagingJob = vmScope.launch {
                try {
                    paging = creditClient.fetchBonusLogs(bonus.bonusId, paging)
                    // Only the returned page's `data` is converted and appended to what is already
                    // loaded.
                    logs.addAll(paging.data.map { ListItem.log(it) })
                    updateViewItems()
                } catch (t: Throwable) {
                    // Errors are ignored; the current items stay as they are.
                }
            }
        }
    }

    private val header = ListItem.header(CreditInfoData.fromBonus(bonus))
    private val description = ListItem.description(
        if (bonus.isInfinity) "bonus_description_infinite" else "bonus_description"
    )
    private var logs: MutableList<ListItem> = mutableListOf()

    private val listItemsSource: MutableStateFlow<Pair<List<ListItem>, Boolean>> =
        MutableStateFlow(emptyList<ListItem>() to false)

    val listItems: RxData<Pair<List<ListItem>, Boolean>> = listItemsSource.asRxData()

    private fun updateViewItems() {
        // Rebuilt from scratch each time; the log header row is added only once at least one log
        // exists.
        val items = mutableListOf(header, description)
        if (logs.isNotEmpty()) {
            items += ListItem.logHeader
            items += logs
        }
        // The Boolean tells the view whether more pages can still be requested.
        listItemsSource.value = items.toList() to paging.hasNext()
    }

    /**
     * Must stay below the property declarations, because properties initialize in order and
     * `updateViewItems` reads `header`, `description`, `logs` and `listItemsSource`.
     */
    init {
        updateViewItems()
        tryLoadNext()
    }

    fun onGoToReserveClick() {
        // The listener runs before the tab switch is requested.
        finishListener?.invoke()
        mainTabManager.onGoToReserveCirculatingClick()
    }
}
