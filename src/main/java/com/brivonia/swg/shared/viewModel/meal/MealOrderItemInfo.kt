/*
 * Models one menu item as it sits in an order: one chosen value index per option (null when
 * unchosen), a quantity, a free-text reminder and a generated local ID. Option choices drive both
 * the display text and the credit total. The object is written to a Parcel and rebuilt from it
 * field by field, and both sides must keep the same order.
 */
package com.brivonia.swg.shared.viewModel.meal

import android.os.Parcel
import android.os.Parcelable

import com.brivonia.swg.shared.entity.MealPeriod.Menu.Section.Item
import com.brivonia.swg.shared.entity.MealPeriod.Menu.Section.Item.Option
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.generateUUID
import com.brivonia.swg.shared.util.PS
import kotlinx.parcelize.parcelableCreator

data class MealOrderItemInfo(
    val item: Item,
    val selections: List<Int?>,
    val amount: Int,
    val reminder: String,
    val localID: String = generateUUID()
) : Parcelable {
    companion object {
        /**
         * Starts with one null selection per option, so selection indexes line up with
         * item.options, and with an amount of 1.
         */
        fun fromItem(item: Item) =
            MealOrderItemInfo(item, List(item.options.size) { null }, 1, "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<MealOrderItemInfo?> {
            override fun createFromParcel(parcel: Parcel): MealOrderItemInfo {
                val item = parcelableCreator<Item>().createFromParcel(parcel)
                val len = parcel.readInt()
                // Each selection is stored as a flag int, followed by the value index only when
                // the flag is nonzero.
                val selections = (0..<len).map { if (parcel.readInt() == 0) null else parcel.readInt() }
                val amount = parcel.readInt()
                val reminder = parcel.readString()!!
                val localID = parcel.readString()!!
                return MealOrderItemInfo(item, selections, amount, reminder, localID)
            }

            override fun newArray(size: Int): Array<MealOrderItemInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Pairs each selected option with its chosen value; unselected options are skipped.
    private fun getOptionValues(): List<Pair<Option, Option.Value>> =
        selections.mapIndexedNotNull { index, selection ->
            selection?.let {
                val option = item.options[index]
                // The selection is an index into option.values, and an index out of range throws.
                option to option.values[it]
            }
        }

    /**
     * Returns null only when no option is chosen and the reminder is empty. Otherwise it gives one
     * "option : value" line per choice, then a reminder line whose PS placeholder is filled from
     * the title resource.
     */
    fun getDisplayOptions(): TextInfo? {
        val optionString = getOptionValues()
            .joinToString("\n") { "${it.first.name} : ${it.second.name}" }
        return if (reminder.isNotEmpty()) {
            if (optionString.isEmpty()) {
                TextInfo.Format("${TextInfo.PS} : $reminder", listOf(TextInfo.I18N("order_item_reminder_title", listOf())))
            }
            else {
                TextInfo.Format("$optionString\n${TextInfo.PS} : $reminder", listOf(TextInfo.I18N("order_item_reminder_title", listOf())))
            }
        }
        else if (optionString.isEmpty()) {
            null
        }
        else {
            TextInfo.raw(optionString)
        }
    }

    /**
     * For example, an item credit of 10 with chosen value credits 2 and 3 and an amount of 2 gives
     * (10 + 2 + 3) * 2 = 30.0.
     */
    fun getCredit() =
        (item.credit.toFloat() +
                getOptionValues()
                    .map { it.second.credit.toFloat() }
                    .sum()
                )  * amount


    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        item.writeToParcel(parcel, flags)
        parcel.writeInt(selections.size)
        selections.forEach {
            // For a non-null index, the block writes the flag 1 before the outer call writes the
            // index, so [null, 2] is written as 0, 1, 2.
            parcel.writeInt(if (it == null) 0 else { parcel.writeInt(1); it })
        }
        parcel.writeInt(amount)
        parcel.writeString(reminder)
        parcel.writeString(localID)
    }
}
