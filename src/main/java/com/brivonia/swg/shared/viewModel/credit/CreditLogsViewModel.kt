/*
 * Builds and updates the list for one credit's history: a header item describing the credit,
 * followed by one log item per fetched CreditLog. The list is published through listItemsSource as
 * a pair of the items and whether another page exists. On construction the header is put in place
 * first. A collector on meManager.me then keeps the header's quantity in step with the matching
 * credit, and the first page is requested. tryLoadNext appends later pages from creditClient,
 * guarded by isLoading and paging.hasNext(); onClickCollapse toggles one log's detail, and
 * toListItem turns each CreditLog subtype into display text.
 */
package com.brivonia.swg.shared.viewModel.credit

import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.CreditLog
import com.brivonia.swg.shared.network.CreditClient
import com.brivonia.swg.shared.network.debugLog
import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.util.PS
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.util.fullIntervalTo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * creditType is read only during init, to derive branchId and build the header; it is not kept as
 * a field.
 */
class CreditLogsViewModel internal constructor(
    creditType: CreditType,
    private val creditClient: CreditClient,
    private val meManager: MeManager,
): ViewModelCore() {
    /**
     * Set before a page request is launched and cleared once it ends, so repeated tryLoadNext
     * calls while one fetch is running return without starting another.
     */
    private var isLoading = false

    /**
     * Holds the latest page returned by creditClient and is handed back to it to request the next
     * one; its hasNext() gates every load, including the first one in init.
     */
    internal var paging = Paging.placeholder<CreditLog>()
    /**
     * The Boolean half is recomputed from paging.hasNext() by every writer, so it matches the
     * paging state at the time the list was last rebuilt.
     */
    internal val listItemsSource = MutableStateFlow<Pair<List<CreditLogViewItem>, Boolean>>(emptyList<CreditLogViewItem>() to paging.hasNext())
    val listItems = listItemsSource.asRxData()

    val emptyDescription: TextInfo = TextInfo.I18N("credit_log_empty_description")

    // -1 stands for the group-wide credit
    internal val branchId: Int

    init {
        // Besides keying the log fetch and the credit lookup, this value decides in toListItem
        // which wording a purchase gets.
        branchId = when (creditType) {
            is CreditType.GroupCredit -> -1
            is CreditType.BranchCredit -> creditType.branch.id
        }

        // The header is installed before the collector and the first load start, so both find it
        // at the front of the list and page items are appended after it.
        listItemsSource.value = listOf<CreditLogViewItem>(
            CreditLogViewItem.Header(
                CreditInfoData.fromCreditType(creditType)
            )
        ) to paging.hasNext()

        vmScope.launch {
            // For each emitted user, the credit with the same branchId is looked up; if none
            // matches, the list is left untouched. Only Header items are rebuilt with the new
            // quantity and log items pass through unchanged, so already loaded pages survive the
            // update.
            meManager.me.collect { me ->
                val credit = me.credits.firstOrNull({ it.branchId == branchId }) ?: return@collect
                listItemsSource.value = listItemsSource.value.let { (items, _) ->
                    val newItems = items.map {
                        if (it is CreditLogViewItem.Header) {
                            CreditLogViewItem.Header(
                                it.data.copy(
                                    quantity = TextInfo.credit(credit.quantity)
                                )
                            )
                        } else {
                            it
                        }
                    }
                    newItems to paging.hasNext()
                }
            }
        }

        // Starts the first fetch; it does nothing if the placeholder paging reports no next page.
        tryLoadNext()
    }

    fun tryLoadNext() {
        // Returns without work while a fetch is in flight or after the last page has been reached.
        if (isLoading || !paging.hasNext()) {
            return
        }
        isLoading = true
        vmScope.launch {
            try {
                // paging is replaced before the list is rebuilt, so the hasNext flag written next
                // and any later call see the new page state; the new page's data is appended after
                // the existing items.
                paging = creditClient.fetchCreditLogs(branchId, paging)
                listItemsSource.value = listItemsSource.value.let { (items, _) ->
                    (items + paging.data.map { toListItem(it) }) to paging.hasNext()
                }
            } catch (e: Throwable) {
                // Failures are only logged: the list and paging keep their previous values, so a
                // later call asks for the same page again.
                debugLog(e.message.orEmpty())
            }
            // Reached after both success and failure, which allows tryLoadNext to run again.
            isLoading = false
        }
    }

    /**
     * The item at index flips its collapse flag, and every other log whose collapse is true is
     * reset to false. Example: logs at 1 and 2, where 1 has collapse true; clicking 2 sets 2 to
     * true and 1 to false, and clicking 2 again sets it back to false. The index must point at a
     * Log with non-null info, otherwise error throws.
     */
    fun onClickCollapse(index: Int) {
        listItemsSource.value = listItemsSource.value.let { (items, _) ->
            val newItems = items.mapIndexed { i, it ->
                when {
                    i == index -> {
                        val log = it as? CreditLogViewItem.Log ?: error("should not happened")
                        val info = log.info ?: error("should not happened")
                        log.copy(info = info.copy(collapse = !info.collapse))
                    }
                    it is CreditLogViewItem.Log && it.info?.collapse == true -> it.copy(info = it.info.copy(collapse = false))
                    else -> it
                }
            }
            newItems to paging.hasNext()
        }
    }

    private fun toListItem(creditLog: CreditLog): CreditLogViewItem {
        // The title depends on the subtype and its type, and the timestamp joins the long-day and
        // clock formats of the same instant. The delta carries the sign separately from the
        // amount: deltaQuantity -3 gives "-" and credit(3), and 0 gives "+". Basic, Transfer and
        // Other logs get no info.
        return CreditLogViewItem.Log(
            title = when (creditLog) {
                is CreditLog.Basic -> {
                    when(creditLog.type) {
                        // Amounts in titles are always absolute; the direction comes from the
                        // wording here and from the sign in delta.
                        CreditLog.Basic.Type.Use -> TextInfo.i18n("use_branch_credit_log", TextInfo.credit(abs(creditLog.deltaQuantity)))
                        CreditLog.Basic.Type.Buy -> {
                            // Purchases on the group-wide credit use different wording from
                            // purchases on a branch credit.
                            if (branchId == -1) {
                                TextInfo.i18n("buy_group_lesson_credit_log", TextInfo.credit(abs(creditLog.deltaQuantity)))
                            } else {
                                TextInfo.i18n("buy_branch_credit_log", TextInfo.credit(abs(creditLog.deltaQuantity)))
                            }
                        }
                    }
                }
                is CreditLog.Reserve.ReserveLesson -> {
                    val lesson = creditLog.lesson
                    when (creditLog.type) {
                        CreditLog.Reserve.Type.Reserve -> TextInfo.i18n("reserve_lesson_log", lesson.course.name)
                        CreditLog.Reserve.Type.Cancel -> TextInfo.i18n("cancel_lesson_log", lesson.course.name)
                        CreditLog.Reserve.Type.Waitlist -> TextInfo.i18n("waitlist_lesson_log", lesson.course.name)
                        CreditLog.Reserve.Type.CancelWaitlist -> TextInfo.i18n("cancel_waitlist_lesson_log", lesson.course.name)
                        CreditLog.Reserve.Type.Leave -> TextInfo.i18n("leave_lesson_log", lesson.course.name)
                    }
                }
                is CreditLog.Reserve.ReserveClassCourse -> {
                    val classCourse = creditLog.classCourse
                    when (creditLog.type) {
                        CreditLog.Reserve.Type.Reserve -> TextInfo.i18n("reserve_class_course_log", classCourse.name)
                        CreditLog.Reserve.Type.Cancel -> TextInfo.i18n("cancel_reserve_class_course_log", classCourse.name)
                        CreditLog.Reserve.Type.Waitlist -> TextInfo.i18n("waitlist_class_course_log", classCourse.name)
                        CreditLog.Reserve.Type.CancelWaitlist -> TextInfo.i18n("cancel_waitlist_class_course_log", classCourse.name)
                        CreditLog.Reserve.Type.Leave -> error("should not happened")
                    }
                }
                is CreditLog.Transfer -> {
                    val targetUser = creditLog.targetUser
                    when (creditLog.type) {
                        // Both transfer directions use the same values in a different order:
                        // received logs put the other user's name and phone first, while shared
                        // logs put the amount first. Every "+886" in the phone text is replaced by
                        // "0".
                        CreditLog.Transfer.Type.In -> TextInfo.i18n("receive_credit_log", targetUser.name, targetUser.phone.replace("+886", "0"), TextInfo.credit(abs(creditLog.deltaQuantity)))
                        CreditLog.Transfer.Type.Out -> TextInfo.i18n("share_credit_log", TextInfo.credit(abs(creditLog.deltaQuantity)), targetUser.name, targetUser.phone.replace("+886", "0"))
                    }
                }
                is CreditLog.Other -> TextInfo.raw(creditLog.message)
                is CreditLog.Order -> {
                    val mealOrder = creditLog.mealOrder
                    when (creditLog.type) {
                        CreditLog.Order.Type.Reserve -> TextInfo.i18n("log_create_meal_order", mealOrder.period.store.name)
                        CreditLog.Order.Type.Cancel -> TextInfo.i18n("log_cancel_meal_order", mealOrder.period.store.name)
                        CreditLog.Order.Type.Edit -> TextInfo.i18n("log_edit_meal_order", mealOrder.period.store.name)
                    }
                }
            },
            timestamp = TextInfo.Format(
                "${TextInfo.PS} ${TextInfo.PS}",
                arrayOf(
                    TextInfo.DateFormat(TextInfo.DateFormat.Format.LongDay, creditLog.timestamp),
                    TextInfo.DateFormat(TextInfo.DateFormat.Format.Clock, creditLog.timestamp),
                ).toList()
            ),
            delta = TextInfo.Format(
                "${TextInfo.PS} ${TextInfo.PS}",
                arrayOf(
                    if (creditLog.deltaQuantity >= 0) "+" else "-",
                    TextInfo.credit(abs(creditLog.deltaQuantity))
                ).toList()
            ),
            info = when (creditLog) {
                is CreditLog.Basic -> null
                is CreditLog.Reserve.ReserveLesson -> {
                    // Lesson reservations get three detail lines: the lesson's time interval, its
                    // classroom and its teacher.
                    val lesson = creditLog.lesson
                    CreditLogViewItem.Log.Info(
                        collapse = false,
                        firstLine = TextInfo.I18N("lesson_time") to lesson.startAt.fullIntervalTo(lesson.endAt),
                        secondLine = TextInfo.I18N("lesson_location") to TextInfo.raw(lesson.course.classroom.name),
                        thirdLine = TextInfo.I18N("lesson_info") to TextInfo.raw(lesson.course.teacher.name),
                        detailParam = null
                    )
                }
                is CreditLog.Reserve.ReserveClassCourse -> {
                    // Class courses fill only two real lines; the third is a pair of empty raw
                    // texts, because Info always takes three lines.
                    val classCourse = creditLog.classCourse
                    CreditLogViewItem.Log.Info(
                        collapse = false,
                        firstLine = TextInfo.I18N("lesson_location") to TextInfo.raw(classCourse.classRoom.name),
                        secondLine = TextInfo.I18N("lesson_info") to TextInfo.raw(classCourse.teacher.name),
                        thirdLine = TextInfo.raw("") to TextInfo.raw(""),
                        detailParam = null
                    )
                }
                is CreditLog.Transfer -> null
                is CreditLog.Other -> null
                is CreditLog.Order -> {
                    // Meal orders are the only logs given a detailParam, which carries the order
                    // itself; the store name appears both in the title and in the second line.
                    val mealOrder = creditLog.mealOrder
                    CreditLogViewItem.Log.Info(
                        collapse = false,
                        firstLine = TextInfo.I18N("order_period_title") to mealOrder.period.startAt.fullIntervalTo(mealOrder.period.endAt),
                        secondLine = TextInfo.I18N("order_location_title") to TextInfo.raw(mealOrder.period.store.name),
                        thirdLine = TextInfo.I18N("checkout_detail_title") to TextInfo.I18N("checkout_detail_description"),
                        detailParam = CreditLogViewItem.Log.Info.Param.Meal(mealOrder)
                    )
                }
            }
        )
    }
}
