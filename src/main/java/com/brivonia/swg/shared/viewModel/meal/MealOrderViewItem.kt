/*
 * Defines the row kinds of a meal-order list and how a list differ matches them. Each row type
 * overrides the Diffable identity, content or payload checks that its own fields decide.
 * DateSelection also reports a changed date as a SelectedDateChanged payload.
 */
package com.brivonia.swg.shared.viewModel.meal

import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.TextInfo

sealed class MealOrderViewItem : Diffable<MealOrderViewItem, MealOrderViewItem.Payload> {

    enum class Payload {
        SelectedDateChanged
    }

    data class SectionTitle(val title: TextInfo) : MealOrderViewItem()

    data class DateSelection(
            val isPeriod: Boolean,
            val selectedDate: TextInfo
    ) : MealOrderViewItem() {
        override fun isSameItem(item: MealOrderViewItem): Boolean {
            // A DateSelection matches another only when both have the same isPeriod. Any other row
            // type gives null, which never equals a Boolean, so the result is false.
            return (item as? DateSelection)?.isPeriod == this.isPeriod
        }

        override fun isSameContent(item: MealOrderViewItem): Boolean {
            // Only selectedDate is compared here. Rows that differ in isPeriod are already treated
            // as different items, so they never reach this check.
            return (item as? DateSelection)?.selectedDate == this.selectedDate
        }

        override fun getChangePayload(item: MealOrderViewItem): List<Payload> {
            // A DateSelection with a different selectedDate yields [SelectedDateChanged]. An equal
            // date, or another row type, yields an empty list.
            if (item is DateSelection && item.selectedDate != this.selectedDate) {
                return listOf(Payload.SelectedDateChanged)
            }
            return emptyList()
        }
    }

    data class Address(
            val address: TextInfo
    ) : MealOrderViewItem()

    data class OrderItem(
            val title: TextInfo,
            val description: TextInfo,
            val credit: TextInfo,
            val imageUrl: String,
            val isCustomMeal: Boolean,
            val argument: MealOptionViewModel.Argument,
            val orderedAmount: Int?
    ) : MealOrderViewItem() {
        override fun isSameItem(item: MealOrderViewItem): Boolean {
            return (item as? OrderItem)?.run {
                // Title and description together identify an order row. Changes to credit, image,
                // amount or argument leave it the same item.
                title == this@OrderItem.title && description == this@OrderItem.description
            } ?: false
        }
    }

    data class EmptyItem(
            val description: TextInfo,
            val isSection: Boolean
    ) : MealOrderViewItem() {
        override fun isSameItem(item: MealOrderViewItem): Boolean {
            // Empty rows are identified only by isSection, so a section-level placeholder and a
            // non-section one never match.
            return (item as? EmptyItem)?.run { isSection == this@EmptyItem.isSection } ?: false
        }
    }
}
