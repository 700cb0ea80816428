/*
 * Models the rows of a credit log list, a header and log entries, and tells a diffing list how two
 * rows compare. Log rows match by title and timestamp, and they count as changed only when their
 * collapse flag differs. That difference also yields the IsCollapse payload for a partial rebind.
 */
package com.brivonia.swg.shared.viewModel.credit

import com.brivonia.swg.shared.entity.MealOrder
import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.ListContentItem
import com.brivonia.swg.shared.util.TextInfo

sealed class CreditLogViewItem : Diffable<CreditLogViewItem, CreditLogViewItem.Payload>, ListContentItem {

    data class Log(
        val title: TextInfo,
        val timestamp: TextInfo,
        val delta: TextInfo,
        val info: Info?,
    ) : CreditLogViewItem() {

        override val isContent = true

        override fun isSameItem(item: CreditLogViewItem): Boolean {
            // The cast expects the other row to be a Log as well; a Header here throws
            // ClassCastException.
            val log = item as Log
            return timestamp == log.timestamp && title == log.title
        }

        override fun isSameContent(item: CreditLogViewItem): Boolean {
            // Only the collapse flag counts, so a changed delta alone reports the same content; a
            // null info equals another null info but not false.
            return info?.collapse == (item as Log).info?.collapse
        }

        override fun getChangePayload(item: CreditLogViewItem): List<Payload> {
            val log = item as Log
            return when {
                // This matches isSameContent, so every content difference becomes an IsCollapse
                // payload.
                info?.collapse != log.info?.collapse -> listOf(Payload.IsCollapse)
                else -> emptyList()
            }
        }

        data class Info(
            val collapse: Boolean,
            val firstLine: Pair<TextInfo, TextInfo>,
            val secondLine: Pair<TextInfo, TextInfo>,
            val thirdLine: Pair<TextInfo, TextInfo>,
            val detailParam: Param?,
        ) {

            sealed class Param {
                data class Meal(val mealOrder: MealOrder) : Param()
            }
        }
    }

    data class Header(val data: CreditInfoData) : CreditLogViewItem() {

        override val isContent = false

        override fun isSameContent(item: CreditLogViewItem): Boolean {
            // Only the quantity is compared; other CreditInfoData fields are ignored.
            return data.quantity == (item as Header).data.quantity
        }
    }

    enum class Payload {

        IsCollapse,
    }
}
