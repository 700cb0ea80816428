/*
 * Ktor helpers reading the next-page cursor header and sending it back as next_id.
 */
package com.brivonia.swg.shared.util

import com.brivonia.swg.shared.dto.Paging

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMessage

val HttpMessage.pagingCursor: String?
    get() = headers["X-Pagination-Next"]

fun HttpRequestBuilder.withPaging(paging: Paging<*>) {
    if (paging.hasNext()) {
        // toLong throws on a non-numeric cursor.
        parameter("next_id", paging.cursor?.toLong())
    }
}
