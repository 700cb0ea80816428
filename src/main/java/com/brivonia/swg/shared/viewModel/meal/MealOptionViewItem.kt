/*
 * Models the rows of a meal-option list as a sealed family of view items that compare themselves
 * through Diffable, so a list diff can tell matching rows apart from changed ones. Value rows
 * carry selectable choices addressed by option and value index.
 */
package com.brivonia.swg.shared.viewModel.meal

import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.viewModel.util.ButtonState

sealed class MealOptionViewItem : Diffable<MealOptionViewItem, MealOptionViewItem.Payload> {

    abstract val viewItemId: Int

    data class Title(
            override val viewItemId: Int,
            val title: TextInfo,
            val requiredText: TextInfo,
            val required: Boolean,
            val showWarning: Boolean
    ) : MealOptionViewItem() {

        /**
         * Titles match by title text alone, so two titles with equal text count as the same row
         * even with different ids.
         */
        override fun isSameItem(item: MealOptionViewItem): Boolean =
                item is Title && item.title == title
    }

    data class Value(
            override val viewItemId: Int,
            val isSelected: Boolean,
            val text: TextInfo,
            val credit: TextInfo,
            val optionIndex: Int,
            val valueIndex: Int
    ) : MealOptionViewItem() {

        /**
         * A row's identity is its option and value index pair, such as option 1 value 2, not its
         * text or viewItemId.
         */
        override fun isSameItem(item: MealOptionViewItem): Boolean =
                item is Value && item.optionIndex == optionIndex && item.valueIndex == valueIndex

        // Only the selection state counts as content for diffing.
        override fun isSameContent(item: MealOptionViewItem): Boolean =
                item is Value && item.isSelected == isSelected

        /**
         * Yields IsSelectedChanged when selection differs or the other item is not a Value,
         * otherwise an empty list.
         */
        override fun getChangePayload(item: MealOptionViewItem): List<Payload> =
            if (item is Value && item.isSelected == isSelected) emptyList() else listOf(Payload.IsSelectedChanged)
    }

    data class Amount(
            override val viewItemId: Int,
            val amount: TextInfo,
            val minusButtonState: ButtonState
    ) : MealOptionViewItem()

    data class Reminder(
            override val viewItemId: Int,
            val reminder: String
    ) : MealOptionViewItem() {

        /**
         * Any two Reminders count as the same row; their content then compares every field through
         * data-class equality.
         */
        override fun isSameItem(item: MealOptionViewItem): Boolean =
                item is Reminder

        override fun isSameContent(item: MealOptionViewItem): Boolean = item == this
    }

    enum class Payload {
        IsSelectedChanged
    }

}
