/*
 * Extensions giving the short weekday name for a java.util.Date or the shared Date wrapper, read
 * from string resources named weekday_short_1 to weekday_short_7.
 */
package com.brivonia.swg.androidApp.util

import android.content.Context
import java.util.Calendar
import java.util.Date
import com.brivonia.swg.shared.util.Date as DateWrapper

fun Date.localizedShortWeekday(context: Context): String {
    val cal = Calendar.getInstance()
    cal.time = this
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday in the default time zone, so a Monday
    // looks up weekday_short_2.
    return context.getString(
        context.resources.getIdentifier("weekday_short_${cal[Calendar.DAY_OF_WEEK]}", "string", context.packageName)
    )
}

fun DateWrapper.localizedShortWeekday(context: Context): String {
    val cal = Calendar.getInstance()
    cal.time = javaDate
    return context.getString(
        context.resources.getIdentifier("weekday_short_${cal[Calendar.DAY_OF_WEEK]}", "string", context.packageName)
    )
}
