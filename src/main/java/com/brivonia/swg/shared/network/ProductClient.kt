/*
 * Fetches one cursor-paged page of products. The request and paging work the same way as in
 * PaymentClient.fetchPaymentLogs: the token header, next_id from the previous cursor, and the next
 * cursor read from a response header.
 */
package com.brivonia.swg.shared.network

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.Product
import com.brivonia.swg.shared.token
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString

class ProductClient(private val preferenceStorage: PreferenceStorage,
                    private val provider: SWGHttpClientProvider) {

    private val httpClient = provider.httpClient

    suspend fun fetchProducts(paging: Paging<Product>): Paging<Product> {
        val response = httpClient.get("${provider.endPoint}/products") {
            headers["Authorization"] = preferenceStorage.token
            // The previous page's cursor is sent only while more pages remain.
            if (paging.hasNext())
                parameter("next_id", paging.cursor?.toLong())
            contentType(ContentType.Application.Json)
        }

        // The body text is parsed as a JSON list of Product with provider.json, and malformed or
        // non-array bodies throw from this call.
        val data = provider.json.decodeFromString<List<Product>>(response.bodyAsText())

        // The X-Pagination-Next header value, or null when it is missing, becomes the cursor for
        // the next fetchProducts call.
        return Paging(data, response.headers["X-Pagination-Next"], false)
    }
}
