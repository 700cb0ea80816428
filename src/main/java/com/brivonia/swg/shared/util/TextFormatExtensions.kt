/*
 * Builds TextInfo values from dates and plain values. Single date and time styles become
 * DateFormat entries, and composite styles nest several of them in a Format whose %s slots are
 * filled in list order. Countdowns pair numbers with I18N unit words. The short extensions at the
 * end wrap strings, floats and throwables in the matching TextInfo kinds.
 */
package com.brivonia.swg.shared.util

import com.brivonia.swg.shared.util.TextInfo.DateFormat
import com.brivonia.swg.shared.util.TextInfo.DateFormat.Format.*
import com.brivonia.swg.shared.util.TextInfo.Format
import com.brivonia.swg.shared.util.TextInfo.I18N

fun Date.weekDay() = DateFormat(Weekday, this)
fun Date.shortDay() = DateFormat(ShortDay, this)
fun Date.shortDayBackSlash() = DateFormat(ShortDayBackSlash, this)
/**
 * The short day fills the first slot and the weekday fills the parentheses.
 */
fun Date.dateWithWeekDay(): TextInfo = Format("%s (%s)", listOf(DateFormat(ShortDay, this), DateFormat(Weekday, this)))
fun Date.longDay() = DateFormat(LongDay, this)
fun Date.longDayBackSlash() = DateFormat(LongDayBackSlash, this)
fun Date.clock() = DateFormat(Clock, this)
fun Date.fullDateTime(): TextInfo = Format("%s %s", listOf(LongDay, Clock).map { DateFormat(it, this) })
fun Date.fullDateTimeBackslash(): TextInfo = Format("%s %s", listOf(LongDayBackSlash, Clock).map { DateFormat(it, this) })
/**
 * Splits the seconds from this date to end into days, hours and minutes with localized unit words,
 * dropping any leftover seconds.
 */
fun Date.countDownDayHourMinutesTo(end: Date): TextInfo {
    var left = end.timeInSeconds - timeInSeconds

    if (left <= 0) {
        // An end that is equal to or before this date gives empty text, not "0 minute".
        return TextInfo.raw("")
    }

    // Under an hour: minutes only; under a day: hours and minutes; otherwise days, hours and minutes
    return when {
        0 <= left && left < Constants.hourInSeconds -> {
            // Integer division rounds down, so 119 seconds shows 1 minute and 59 seconds shows 0
            // minute.
            val minute = left / Constants.minuteInSeconds
            Format(TextInfo.PS + " " + TextInfo.PS, listOf(minute, I18N("minute", emptyList())))
        }
        Constants.hourInSeconds <= left && left < Constants.dayInSeconds -> {
            val hour = left / Constants.hourInSeconds
            // Since hour is at least 1, this equals left % Constants.hourInSeconds: 3725 seconds
            // gives 1 hour 2 minutes.
            val minute = (left % (Constants.hourInSeconds * hour)) / Constants.minuteInSeconds
            Format(TextInfo.PS + " " + TextInfo.PS + " " + TextInfo.PS + " " + TextInfo.PS,
                    listOf(
                            hour, I18N("hour", emptyList()),
                            minute, I18N("minute", emptyList())
                    )
            )
        }
        else -> {
            // Here left is at least a day, so day is always at least 1; 90061 seconds gives 1 day
            // and leaves 3661.
            var day = left / Constants.dayInSeconds
            if (day > 0) {
                left %= (day * Constants.dayInSeconds)
            }

            // Of the 3661 seconds left, this gives 1 hour and leaves 61, which makes 1 minute.
            // When hour is 0, left is kept as it is.
            var hour = left / Constants.hourInSeconds
            if (hour > 0) {
                left %= (hour * Constants.hourInSeconds)
            }

            val minute = left / Constants.minuteInSeconds

            // Six slots take day, hour and minute, each followed by its unit word, even when the
            // hour or minute value is 0.
            Format(TextInfo.PS + " " + TextInfo.PS + " " + TextInfo.PS + " " + TextInfo.PS + " " + TextInfo.PS + " " + TextInfo.PS + " ",
                    listOf(
                            day, I18N("day", emptyList()),
                            hour, I18N("hour", emptyList()),
                            minute, I18N("minute", emptyList())
                    ))
        }
    }
}
fun Date.clockIntervalTo(end: Date): TextInfo = Format("%s - %s", listOf(
        DateFormat(Clock, this), DateFormat(Clock, end)
))
/**
 * end adds only its clock time, as in short day, (weekday), start-end.
 */
fun Date.fullIntervalTo(end: Date): TextInfo = Format("%s (%s) %s-%s",
        listOf(DateFormat(ShortDay, this), DateFormat(Weekday, this), DateFormat(Clock, this), DateFormat(Clock, end))
)
fun Date.shortDateIntervalTo(end: Date): TextInfo = Format("%s - %s",
        listOf(DateFormat(ShortDayBackSlash, this), DateFormat(ShortDayBackSlash, end))
)
fun Date.longDateIntervalTo(end: Date): TextInfo = Format("%s - %s",
        listOf(DateFormat(LongDayBackSlash, this), DateFormat(LongDayBackSlash, end))
)


//==========================================================================================
// region Short Extensions
//==========================================================================================

fun String.i18n(vararg args: Any): TextInfo {
    // The varargs become a list so I18N gets the arguments in call order.
    return I18N(this, args.toList())
}
/**
 * Same-package and imported declarations take priority over default imports, so a call to format
 * on a String resolves here and yields TextInfo instead of the standard library's String.
 */
fun String.format(vararg args: Any): TextInfo {
    return Format(this, args.toList())
}
/**
 * These wrappers delegate to the TextInfo companion factories.
 */
fun String.raw(): TextInfo = TextInfo.raw(this)
fun Float.credit(): TextInfo = TextInfo.credit(this)
fun Throwable.text(): TextInfo = TextInfo.error(this)
