package com.brivonia.swg.shared.viewModel.meal

import com.brivonia.swg.shared.entity.MealPeriod
import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.viewModel.util.ButtonState

/**
 * Rows of the meal checkout list. Rows built with a key are matched across lists by that key, so
 * a changed text rebinds the same row.
 */
sealed class MealCheckoutViewItem : Diffable<MealCheckoutViewItem, MealCheckoutViewItem.Payload> {

    /**
     * Partial rebinds: the date text of a DateSelection row or the checkbox of an Item row.
     */
    enum class Payload {
        SelectedDateChanged,
        SelectedChanged
    }

    data class Title(val key: String, val title: TextInfo) : MealCheckoutViewItem() {
        /**
         * Matched by key, so rows must be given distinct keys; a changed title rebinds the same
         * row.
         */
        override fun isSameItem(item: MealCheckoutViewItem): Boolean =
                item is Title && item.key == key
    }

    data class SectionTitle(val key: String, val title: TextInfo) : MealCheckoutViewItem() {
        override fun isSameItem(item: MealCheckoutViewItem): Boolean =
                item is SectionTitle && item.key == key
    }

    /**
     * Vertical space of size dp.
     */
    data class EmptyLine(val size: Int) : MealCheckoutViewItem()

    data class DateSelection(
            val isPeriod: Boolean,
            val selectedDate: TextInfo
    ) : MealCheckoutViewItem() {
        /**
         * Identity is by isPeriod alone, so a different date keeps the same row.
         */
        override fun isSameItem(item: MealCheckoutViewItem): Boolean =
                item is DateSelection && item.isPeriod == isPeriod

        /**
         * Its only fields are isPeriod, which decides identity, and selectedDate, so any change
         * between matched rows is a date change.
         */
        override fun getChangePayload(item: MealCheckoutViewItem): List<Payload> =
                if (item is DateSelection && item.selectedDate != selectedDate) listOf(Payload.SelectedDateChanged) else emptyList()
    }

    data class ConfirmData(
            val key: String,
            val title: TextInfo,
            val detail: TextInfo
    ) : MealCheckoutViewItem() {
        override fun isSameItem(item: MealCheckoutViewItem): Boolean =
                item is ConfirmData && item.key == key
    }

    /**
     * Header of a created order: the order number, its status text and its total credit.
     */
    data class CreatedInfo(
            val key: String,
            val id: TextInfo,
            val status: TextInfo,
            val credit: TextInfo
    ) : MealCheckoutViewItem()

    /**
     * One item row. A null selected hides the checkbox, a null amount hides the amount and a null
     * localID marks the utensil row.
     */
    data class Item(
            val title: TextInfo,
            val options: TextInfo?,
            val amount: Int?,
            val selected: Boolean?,
            val credit: TextInfo,
            val item: MealPeriod.Menu.Section.Item?,
            val clickable: Boolean,
            val enabled: Boolean,
            val localID: String?
    ) : MealCheckoutViewItem() {
        /**
         * Matched by localID, so localIDs must be distinct; the utensil row, with null, matches
         * only another null.
         */
        override fun isSameItem(item: MealCheckoutViewItem): Boolean =
                item is Item && item.localID == localID

        /**
         * A change of selected alone lets the row refresh only its checkbox.
         */
        override fun getChangePayload(item: MealCheckoutViewItem): List<Payload> =
                if (item is Item && item.selected != selected && item.copy(selected = selected) == this) listOf(Payload.SelectedChanged) else emptyList()
    }

    data class TotalCredit(val credit: TextInfo) : MealCheckoutViewItem() {
        /**
         * One total row per list, so a new total rebinds it.
         */
        override fun isSameItem(item: MealCheckoutViewItem): Boolean = item is TotalCredit
    }

    data class Description(val key: String, val desc: TextInfo) : MealCheckoutViewItem() {
        override fun isSameItem(item: MealCheckoutViewItem): Boolean =
                item is Description && item.key == key
    }

    /**
     * Editable text row; the typed text is kept in reminder, so the row must stay the same item
     * while the user types.
     */
    data class EditReminder(
            val key: String,
            val placeholder: TextInfo,
            val reminderType: ReminderType,
            val reminder: String
    ) : MealCheckoutViewItem() {
        /**
         * Matched by key alone, so a changed reminder or placeholder keeps the row.
         */
        override fun isSameItem(item: MealCheckoutViewItem): Boolean =
                item is EditReminder && item.key == key

        enum class ReminderType {
            Comment,
            EstimatedTime
        }
    }

    data class ActionButton(
            val buttonState: ButtonState,
            val action: Action,
            val reminder: TextInfo?
    ) : MealCheckoutViewItem() {
        /**
         * Matched by action, so a create and a cancel button are different rows, while a state
         * change rebinds the same one.
         */
        override fun isSameItem(item: MealCheckoutViewItem): Boolean =
                item is ActionButton && item.action == action

        /**
         * Each action carries its own button label key.
         */
        enum class Action(val buttonText: TextInfo) {
            CreateOrder(TextInfo.I18N("create_order_button")),
            CancelOrder(TextInfo.I18N("cancel_order_button"))
        }
    }
}
