/*
 * Calls the payment endpoints under provider.endPoint to create a payment, fetch one payment log
 * by id, and fetch a cursor-paged list of logs. Each request reads the token from
 * preferenceStorage at call time and sends it as the Authorization header, so a changed token
 * applies from the next call.
 */
package com.brivonia.swg.shared.network

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.Payment
import com.brivonia.swg.shared.entity.PaymentLog
import com.brivonia.swg.shared.token
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString

class PaymentClient(
    private val preferenceStorage: PreferenceStorage,
    private val provider: SWGHttpClientProvider
) {

    private val httpClient = provider.httpClient
    /**
     * Posts the product id and quantity as a JSON CreatePaymentBody and turns the response into a
     * Payment through body(), so it relies on content conversion set up on the provider's client.
     */
    suspend fun createPayment(productId: Int, quantity: Int): Payment {
        return httpClient.post("${provider.endPoint}/payments") {
            headers["Authorization"] = preferenceStorage.token
            contentType(ContentType.Application.Json)
            setBody(CreatePaymentBody(productId, quantity))
        }.body()
    }

    suspend fun fetchPaymentLog(id: Int): PaymentLog {
        return httpClient.get("${provider.endPoint}/payments/$id") {
            headers["Authorization"] = preferenceStorage.token
            contentType(ContentType.Application.Json)
        }.body()
    }

    suspend fun fetchPaymentLogs(paging: Paging<PaymentLog>): Paging<PaymentLog> {
        val response = httpClient.get("${provider.endPoint}/payments") {
            headers["Authorization"] = preferenceStorage.token
            // next_id is added only when hasNext() is true, and Ktor's parameter() adds nothing
            // for a null value, so a null cursor still sends a request with no cursor.
            if (paging.hasNext()) {
                parameter("next_id", paging.cursor?.toLong())
            }
            contentType(ContentType.Application.Json)
        }

        // The body text is parsed as a JSON list of PaymentLog with provider.json, and a body that
        // is not such a list throws here.
        val data = provider.json.decodeFromString<List<PaymentLog>>(response.bodyAsText())

        // The cursor for the next call comes from the X-Pagination-Next header and is null when
        // the response lacks that header.
        return Paging(data, response.headers["X-Pagination-Next"], false)
    }
}
