/*
 * Adds a numeric next_id query parameter to a URL string for paging.
 */
package com.brivonia.swg.shared.util

fun String.next(cursor: String?): String {
    if (cursor.isNullOrBlank())
        return this
    // A non-numeric cursor makes toLong throw; "42" turns "/a" into "/a?next_id=42".
    return "$this?next_id=${cursor.toLong()}"
}
