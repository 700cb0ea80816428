/*
 * Describes text to display as data instead of a finished string: a translation key with
 * arguments, a format string with arguments, a literal, a server error code, a date with a
 * pattern, or nothing. The companion's factories build these values and turn varargs into lists.
 * error maps a DomainError to its code and any other throwable to the unknown_error key.
 * errorI18NKeyMap pairs server error codes with translation keys.
 */
package com.brivonia.swg.shared.util

import com.brivonia.swg.shared.entity.DomainError

sealed class TextInfo {

    /**
     * A singleton, so its cachedResult is shared by every use of Empty.
     */
    object Empty : TextInfo()

    data class I18N(val key: String, val args: List<Any> = listOf()) : TextInfo()

    data class Format(val formatString: String, val args: List<Any> = listOf()) : TextInfo()

    data class Raw(val string: String) : TextInfo()

    //Error code carried by a DomainError
    data class ErrorCode(val code: String) : TextInfo()

    data class DateFormat(val format: DateFormat.Format, val date: Date) : TextInfo() {
        enum class Format(val format: String?) {
            LongDay("yyyy-MM-dd"),
            LongDayBackSlash("yyyy/MM/dd"),
            ShortDay("MM-dd"),
            ShortDayBackSlash("MM/dd"),
            Clock("HH:mm"),
            Weekday(null)
        }
    }

    /**
     * Declared outside the data-class constructors, so their equals, hashCode and copy ignore it;
     * a copy starts with null.
     */
    var cachedResult: String? = null

    companion object {

        val empty: Empty = Empty

        private val creditFormatter = CreditFormatter.newInstance()

        /**
         * Runs the block with Companion as receiver, so it can call i18n or raw without a prefix.
         */
        fun config(configuration: Companion.() -> TextInfo) = configuration()

        /**
         * Lists compare by content, which keeps data-class equality meaningful where arrays would
         * not.
         */
        fun i18n(key: String, vararg args: Any): TextInfo = I18N(key, args.toList())

        fun format(formatString: String, vararg args: Any): TextInfo = Format(formatString, args.toList())

        fun raw(string: String): TextInfo = Raw(string)

        fun error(throwable: Throwable): TextInfo {
            return if (throwable is DomainError) {
                ErrorCode(throwable.errorBody.code)
            } else {
                I18N("unknown_error")
            }

        }

        fun credit(value: Float): TextInfo = raw(creditFormatter.format(value))

        val errorI18NKeyMap = mapOf<String, String>(
            "USER_NOT_REGISTERED_ERROR" to "not_registered_error",
            "WRONG_PHONE_FORMAT_ERROR" to "wrong_phone_format_error",
            "TOO_MANY_SMS_REQUEST_ERROR" to "too_many_sms_request_error",
            "SMS_WRONG_CODE_ERROR" to "verification_code_wrong_error",
            "SMS_CODE_EXPIRED_ERROR" to "verification_code_expired_error",
            "NO_CREDIT_ERROR" to "no_credit_error",

            "LESSON_COLLIDE_ERROR" to "lesson_collide_error",
            "LESSON_TOO_SOON_ERROR" to "lesson_too_soon_error",
            "TARGET_USER_IS_SELF_ERROR" to "target_user_is_self_error",
            "USER_NOT_FOUND_ERROR" to "phone_not_exist_to_share",

            "LESSON_NOT_FOUND_ERROR" to "lesson_not_found_error",
            "NO_CAPACITY_ERROR" to "no_capacity_error",
            "LESSON_ALREADY_RESERVED_ERROR" to "lesson_already_reserved_error",
            "RESERVATION_NOT_FOUND_ERROR" to "reservation_not_found_error",
            "RESERVATION_ALREADY_USED_ERROR" to "reservation_already_used_error"
        )
    }
}
