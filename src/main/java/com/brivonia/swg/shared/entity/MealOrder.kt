/*
 * Models a placed meal order for decoding and for passing between Android components, with its
 * detail items and chosen options plus the serving period and store. The displayOptions extension
 * turns an item's options and note into the optional text shown for that item.
 */
package com.brivonia.swg.shared.entity

import android.os.Parcelable
import com.brivonia.swg.shared.util.Date
import com.brivonia.swg.shared.util.DateSerializer
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.PS
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A placed meal order as the server returns it (/orders, /me/orders and credit logs). status is
 * "CREATED" or "DELETED"; ticketId is the ticket shown as the order's QR code.
 */
@Parcelize
@Serializable
data class MealOrder(
    val id: Int,
    val serial: String,
    val status: String,
    @SerialName("ticket_id") val ticketId: String,
    val credit: Float,
    @SerialName("is_customized") val isCustomized: Boolean? = null,
    val detail: Detail,
    val period: Period
) : Parcelable {

    /**
     * estimatedPickupTime is an unparsed string that may be absent, unlike the Date fields in
     * Period.
     */
    @Parcelize
    @Serializable
    data class Detail(
        val note: String,
        @SerialName("estimated_pick_up_time") val estimatedPickupTime: String? = null,
        val items: List<Item>
    ) : Parcelable {

        /**
         * One ordered item with its total credit and the chosen options, by display name.
         */
        @Parcelize
        @Serializable
        data class Item(
            val name: String,
            val quantity: Int,
            val credit: Float,
            val note: String? = null,
            val options: List<Option>
        ) : Parcelable {

            @Parcelize
            @Serializable
            data class Option(val name: String, val value: String) : Parcelable
        }
    }

    @Parcelize
    @Serializable
    data class Period(
        @Serializable(with = DateSerializer::class) @SerialName("start_at") val startAt: Date,
        @Serializable(with = DateSerializer::class) @SerialName("end_at") val endAt: Date,
        val store: Store
    ) : Parcelable {

        @Parcelize
        @Serializable
        data class Store(val name: String) : Parcelable
    }
}

val MealOrder.Detail.Item.displayOptions: TextInfo?
    get() {
        // Each option becomes one line, for example "Size : L"; an item with no options gives an
        // empty string.
        var title = options.joinToString("\n") { "${it.name} : ${it.value}" }

        // A null, empty or whitespace-only note is ignored.
        if (note?.isNotBlank() == true) {
            if (title.isNotEmpty()) {
                title += "\n${TextInfo.PS} : $note"
            } else {
                title = "${TextInfo.PS} : $note"
            }

            // With a note, the result is always a Format whose string contains TextInfo.PS, paired
            // with one I18N argument for order_item_reminder_title; for example, option Size L and
            // note "no ice" give "Size : L", a newline, then TextInfo.PS followed by " : no ice".
            return TextInfo.Format(
                formatString = title,
                args = listOf(TextInfo.I18N("order_item_reminder_title", listOf()))
            )
        }

        // Without a note, options alone give raw text, and having neither gives null.
        return if (title.isEmpty()) null else TextInfo.raw(title)
    }
