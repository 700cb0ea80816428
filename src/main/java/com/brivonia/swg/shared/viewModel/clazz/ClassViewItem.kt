package com.brivonia.swg.shared.viewModel.clazz

import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.entity.MealOrder
import com.brivonia.swg.shared.entity.Reservation
import com.brivonia.swg.shared.util.Diffable
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.viewModel.credit.CreditInfoData

/**
 * Rows of the class screen; each isSameItem names what keeps a row's identity when the list is
 * rebuilt.
 */
sealed class ClassViewItem : Diffable<ClassViewItem, ClassViewItem.Payload> {

    /**
     * Group lesson credit. info is the quantity text; isEmpty shows the no-credit message.
     */
    data class Header(
        val info: TextInfo?,
        val isEmpty: Boolean
    ) : ClassViewItem() {
        // There is a single header, so any header is the same row.
        override fun isSameItem(item: ClassViewItem): Boolean = item is Header
    }

    data class BonusList(
        val items: List<BonusViewItem>
    ) : ClassViewItem() {
        // There is a single bonus list; a changed list is the same row with new content.
        override fun isSameItem(item: ClassViewItem): Boolean = item is BonusList

        sealed class BonusViewItem : Diffable<BonusViewItem, Unit> {

            /**
             * A single object, so every bonus list holds the same header instance.
             */
            object Header : BonusViewItem()

            data class Bonus(
                val bonus: Me.Bonus,
                val quantityText: TextInfo,
                val timeText: TextInfo
            ) : BonusViewItem() {
                /**
                 * Matched by bonusId, so a changed quantity or period rebinds the same row.
                 */
                override fun isSameItem(item: BonusViewItem): Boolean =
                    item is Bonus && item.bonus.bonusId == bonus.bonusId
            }

            companion object {
                /**
                 * The quantity ("∞" when unlimited) and period as the bonus log header shows them.
                 */
                fun bonus(bonus: Me.Bonus): BonusViewItem = CreditInfoData.fromBonus(bonus).let {
                    // fromBonus must give a title for a bonus; a null title throws here.
                    Bonus(bonus = bonus, quantityText = it.quantity, timeText = it.title!!)
                }
            }
        }
    }

    /**
     * One instance only; the title row carries no data.
     */
    object ReserveTitle : ClassViewItem()

    sealed class Reserve : ClassViewItem() {

        object Empty : Reserve()

        /**
         * A reserved lesson or a created meal order, shown as a card in a two-column staggered grid.
         * isFirst is true for the card at index 1, which is pushed down to start the stagger; isLast is
         * true for cards at even indexes, which sit in the left column. info is the entry/availability
         * text; isCalming (class course still preparing) shows the card in light text.
         */
        data class Item(
            val courseTitle: TextInfo,
            val teacherName: TextInfo,
            val teacherAvatarUrl: String?,
            val reserveItem: ReserveItem,
            val isFirst: Boolean,
            val isLast: Boolean,
            val locationInfo: TextInfo,
            val dateInfo: TextInfo,
            val timeInfo: TextInfo,
            val canEnter: Boolean,
            val info: TextInfo,
            val isCalming: Boolean,
            val type: Type
        ) : Reserve() {

            /**
             * Matched by lesson id or meal order id; a lesson and a meal never match, even with
             * equal ids.
             */
            override fun isSameItem(item: ClassViewItem): Boolean =
                item is Item && when (reserveItem) {
                    is ReserveItem.Lesson -> item.reserveItem is ReserveItem.Lesson &&
                            item.reserveItem.reservation.lesson.id == reserveItem.reservation.lesson.id
                    is ReserveItem.Meal -> item.reserveItem is ReserveItem.Meal &&
                            item.reserveItem.mealOrder.id == reserveItem.mealOrder.id
                }

            // When only the stagger offset changed, the card rebinds just that; otherwise fully.
            override fun getChangePayload(item: ClassViewItem): List<Payload> =
                if (item is Item && item.isFirst != isFirst && copy(isFirst = item.isFirst) == item) {
                    listOf(Payload.IsSecond)
                } else {
                    listOf()
                }

            sealed class ReserveItem {
                data class Lesson(val reservation: Reservation) : ReserveItem()
                data class Meal(val mealOrder: MealOrder) : ReserveItem()
            }

            /**
             * Type only chooses the label text; identity comes from reserveItem.
             */
            enum class Type(val text: TextInfo) {
                Lesson(TextInfo.I18N("reservation_type_lesson")),
                Meal(TextInfo.I18N("reservation_type_meal")),
                ClassCourse(TextInfo.I18N("reservation_type_class_course"))
            }
        }
    }

    enum class Payload {
        /**
         * The one partial change: a card's isFirst flag.
         */
        IsSecond,
    }
}
