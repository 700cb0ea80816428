/*
 * Converts Date to and from text: it always writes date-time with seconds and reads either that or
 * a date-only form, choosing the pattern by string length. Both directions use the device's
 * default locale and time zone, with no offset in the text.
 */
package com.brivonia.swg.shared.util

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date> {

    private const val SHORT_FORMAT = "yyyy-MM-dd"
    private const val LONG_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DateWrapper", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) {
        val formatted = SimpleDateFormat(LONG_FORMAT, Locale.getDefault())
            .format(value.javaDate)
        encoder.encodeString(formatted)
    }

    override fun deserialize(decoder: Decoder): Date {
        val value = decoder.decodeString()
        val format = when (value.length) {
            // length of a formatted date-time such as 2024-01-01T10:00:00
            19 -> LONG_FORMAT
            // Ten characters, so a date-only value parses as midnight of that day.
            SHORT_FORMAT.length -> SHORT_FORMAT
            else -> throw SerializationException()
        }
        // Malformed text of the right length makes parse throw ParseException rather than return
        // null.
        val parsedDate = SimpleDateFormat(format, Locale.getDefault())
            .parse(value)
            ?: throw SerializationException()
        return Date(parsedDate)
    }
}
