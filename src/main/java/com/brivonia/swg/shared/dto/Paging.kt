/*
 * Holds one page of results and a cursor for the next page; a placeholder page reports more to
 * load even with no cursor.
 */
package com.brivonia.swg.shared.dto

data class Paging<T>(val data: List<T>, val cursor: String?, val isPlaceholder: Boolean) {
    fun hasNext() = cursor != null || isPlaceholder

    companion object {
        /**
         * 占位符
         */
        fun <T> placeholder() = Paging<T>(emptyList(), null, isPlaceholder = true)

        fun <T> empty() = Paging<T>(emptyList(), null, isPlaceholder = false)
    }
}
