/*
 * Converts credit log entries between one flat wire record, CreditLogData, and the CreditLog
 * subtypes. Decoding reads the flat record first, then picks a subtype from its type string and
 * requires that subtype's payload field, throwing SerializationException when it is null. Encoding
 * goes the other way: it derives the type string from the subtype and fills only the payload field
 * that subtype owns, leaving the rest null. Unrecognised type strings decode to Other rather than
 * failing, so decoding then encoding such an entry writes it back as "other".
 */
package com.brivonia.swg.shared.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CreditLogSerializer: KSerializer<CreditLog> {
    /**
     * Reusing the flat record's descriptor makes the format see CreditLog exactly as
     * CreditLogData, so both directions share one shape.
     */
    override val descriptor: SerialDescriptor = CreditLogData.serializer().descriptor
    override fun deserialize(decoder: Decoder): CreditLog {
        val data = decoder.decodeSerializableValue(CreditLogData.serializer())

        return when(data.type) {
            "transfer_in", "transfer_out" -> {
                val transferUser = data.targetUser
                    ?: throw SerializationException("transfer type ${data.type} must contains target_user")
                // Only the two transfer strings reach this branch, so anything other than
                // transfer_in is treated as transfer_out.
                val type = if (data.type == "transfer_in")
                    CreditLog.Transfer.Type.In
                else
                    CreditLog.Transfer.Type.Out
                CreditLog.Transfer(
                    type,
                    remainQuantity = data.remainQuantity,
                    deltaQuantity = data.deltaQuantity,
                    timestamp = data.timestamp,
                    targetUser = transferUser,
                )
            }
            "edit_order", "cancel_order", "create_order" -> {
                val order = data.mealOrder
                    ?: throw SerializationException("transfer type ${data.type} must contains order")
                // The mapping is create_order to Reserve and edit_order to Edit, while
                // cancel_order falls through to the else as Cancel.
                val type = when (data.type) {
                    "create_order" -> CreditLog.Order.Type.Reserve
                    "edit_order" -> CreditLog.Order.Type.Edit
                    else -> CreditLog.Order.Type.Cancel
                }
                CreditLog.Order(
                    type,
                    remainQuantity = data.remainQuantity,
                    deltaQuantity = data.deltaQuantity,
                    timestamp = data.timestamp,
                    mealOrder = order
                )
            }
            "cancel_reserve_class_course",
            "join_waitlist_lesson",
            "reserve_class_course",
            "join_waitlist_class_course",
            "leave_waitlist_class_course",
            "leave_lesson",
            "reserve",
            "cancel_reserve",
            "leave_waitlist_lesson" -> {
                // The substring picks the payload, so join_waitlist_class_course needs
                // classCourse, while reserve, cancel_reserve and leave_lesson need lesson; the raw
                // type string is wrapped unchanged in Reserve.Type.
                if (data.type.contains("class_course")) {
                    val classCourse = data.classCourse ?: throw SerializationException("transfer type ${data.type} must contains classCourse")
                    CreditLog.Reserve.ReserveClassCourse(CreditLog.Reserve.Type(data.type), data.remainQuantity, data.deltaQuantity, data.timestamp, classCourse)
                } else {
                    val lesson = data.lesson ?: throw SerializationException("transfer type ${data.type} must contains lesson")
                    CreditLog.Reserve.ReserveLesson(CreditLog.Reserve.Type(data.type), data.remainQuantity, data.deltaQuantity, data.timestamp, lesson)
                }
            }
            "buy", "use" -> {
                CreditLog.Basic(
                    type = if (data.type == "buy") CreditLog.Basic.Type.Buy else CreditLog.Basic.Type.Use,
                    remainQuantity = data.remainQuantity,
                    deltaQuantity = data.deltaQuantity,
                    timestamp = data.timestamp,
                )
            }
            "other" -> {
                val message = data.message ?: throw SerializationException("transfer type ${data.type} must contains message")
                CreditLog.Other(
                    remainQuantity = data.remainQuantity,
                    deltaQuantity = data.deltaQuantity,
                    timestamp = data.timestamp,
                    message = message
                )
            }
            else -> {
                // Unknown types become Other with a fixed message instead of throwing, so one
                // unrecognised entry does not abort decoding.
                CreditLog.Other(
                    remainQuantity = data.remainQuantity,
                    deltaQuantity = data.deltaQuantity,
                    timestamp = data.timestamp,
                    message = "unsupported type"
                )
            }
        }
    }

    /**
     * The when covers each CreditLog subtype without an else, so adding a subtype requires a
     * change here; Other is always written as "other", whatever message it holds.
     */
    override fun serialize(encoder: Encoder, value: CreditLog) {
        // 透過 local data class 傳送資料
        val type: String = when (value) {
            is CreditLog.Basic -> value.type.raw
            is CreditLog.Reserve -> value.rawType
            is CreditLog.Transfer -> value.type.raw
            is CreditLog.Order -> value.type.raw
            is CreditLog.Other -> "other"
        }
        // Each safe cast yields null unless value is that subtype, so at most one payload field is
        // set, and Basic sets none.
        val data = CreditLogData(
            type = type,
            timestamp = value.timestamp,
            deltaQuantity = value.deltaQuantity,
            remainQuantity = value.remainQuantity,
            message = (value as? CreditLog.Other)?.message,
            targetUser = (value as? CreditLog.Transfer)?.targetUser,
            lesson = (value as? CreditLog.Reserve.ReserveLesson)?.lesson,
            classCourse = (value as? CreditLog.Reserve.ReserveClassCourse)?.classCourse,
            mealOrder = (value as? CreditLog.Order)?.mealOrder,
        )
        encoder.encodeSerializableValue(CreditLogData.serializer(), data)
    }
}
