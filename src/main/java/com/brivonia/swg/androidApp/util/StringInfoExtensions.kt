/*
 * Turns a nullable TextInfo into display text using the app's Android string resources, and stores
 * the result on the TextInfo so later calls return it directly. The work depends on the subtype.
 * Error codes go through a key table to a string resource. Raw text passes through unchanged. I18N
 * and Format build a format string and resolve nested TextInfo arguments recursively. DateFormat
 * uses a weekday helper or a SimpleDateFormat pattern in the default locale.
 */
package com.brivonia.swg.androidApp.util

import android.content.Context
import com.brivonia.swg.shared.network.debugLog
import com.brivonia.swg.shared.util.TextInfo
import java.text.SimpleDateFormat
import java.util.Locale

fun TextInfo?.toI18N(context: Context): String {
    if (this == null) return ""

    // The cache is checked before any lookup, so the first result is reused even if a later call
    // passes another context.
    this.cachedResult?.let { return it }

    val resources = context.resources
    var result = if (this is TextInfo.ErrorCode) {
        // An error code missing from the key map falls back to the code itself as the text.
        TextInfo.errorI18NKeyMap[code]
            ?.let { context.getString(resources.getIdentifier(it, "string", context.packageName)) }
            ?: this.code
    } else if (this is TextInfo.Raw) {
        this.string
    } else if (this == TextInfo.Empty) {
        ""
    } else if (this is TextInfo.I18N || this is TextInfo.Format) {
        val format: String
        val args: List<Any?>
        if (this is TextInfo.I18N) {
            format = try {
                context.getString(resources.getIdentifier(this.key, "string", context.packageName))
            } catch (e: Exception) {
                debugLog("i18n key not found: ${this.key}")
                // The failure is logged and rethrown, so a missing key aborts the whole
                // conversion, including any enclosing Format that uses this value.
                throw e
            }
            args = this.args
        } else {
            this as TextInfo.Format
            format = this.formatString
            args = this.args
        }
        // With no args the format string is returned unformatted, so a literal % in it stays as
        // written.
        if (args.isNotEmpty()) {
            String.format(
                format,
                *args.map { arg ->
                    if (arg is TextInfo) {
                        // Nested TextInfo arguments are resolved, and cached, before they are
                        // substituted.
                        arg.toI18N(context)
                    } else {
                        arg
                    }
                }.toTypedArray()
            )
        } else {
            format
        }
    } else if (this is TextInfo.DateFormat) {
        when (this.format) {
            TextInfo.DateFormat.Format.Weekday -> this.date.javaDate.localizedShortWeekday(context)
            else -> SimpleDateFormat(this.format.format, Locale.getDefault()).format(this.date.javaDate)
        }

    } else throw NoWhenBranchMatchedException()
    this.cachedResult = result

    return result!!
}
