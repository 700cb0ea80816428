/*
 * Calls the credit and bonus endpoints through the provider's shared HTTP client. Each request
 * puts the stored token in the Authorization header. The two log methods send the cursor of the
 * Paging they are given only when that Paging has a next page. They decode the response text as a
 * list with the provider's Json and wrap it in a new Paging. Sharing credit posts a
 * ShareCreditBody.
 */
package com.brivonia.swg.shared.network

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.BonusLog
import com.brivonia.swg.shared.entity.CreditLog
import com.brivonia.swg.shared.entity.ShareCreditResult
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

class CreditClient constructor(
    provider: SWGHttpClientProvider,
    private val preferenceStorage: PreferenceStorage
) {
    private val httpClient = provider.httpClient
    private val provider = provider

    suspend fun fetchCreditLogs(
        branchId: Int,
        paging: Paging<CreditLog>
    ): Paging<CreditLog> {
        val response = httpClient.get("${provider.endPoint}/credits/logs") {
            contentType(ContentType.Application.Json)
            // The token is read from preference storage each time a request is built.
            headers.set("Authorization", preferenceStorage.token)
            if (paging.hasNext()) {
                // The cursor is a numeric id sent as a long.
                parameter("next_id", paging.cursor?.toLong())
            }
            // The branch filter goes with every page, including the first one, which has no
            // next_id.
            parameter("branch_id", branchId)
        }
        // The next cursor comes from the X-Pagination-Next response header and is null when the
        // header is absent.
        return Paging(
            provider.json.decodeFromString<List<CreditLog>>(response.bodyAsText()),
            response.headers["X-Pagination-Next"],
            false
        )
    }

    suspend fun shareCredit(
        branchId: Int,
        quantity: Int,
        phone: String
    ): ShareCreditResult {
        return httpClient.post("${provider.endPoint}/credits/share") {
            contentType(ContentType.Application.Json)
            headers.set("Authorization", preferenceStorage.token)
            // The result is decoded from the response into ShareCreditResult.
            setBody(ShareCreditBody(branchId, quantity, phone))
        }.body()
    }

    suspend fun fetchBonusLogs(
        bonusId: Int,
        paging: Paging<BonusLog>
    ): Paging<BonusLog> {
        // Unlike credit logs, the bonus id goes in the path and no branch filter is sent.
        val response = httpClient.get("${provider.endPoint}/bonuses/${bonusId}/logs") {
            contentType(ContentType.Application.Json)
            headers.set("Authorization", preferenceStorage.token)
            if (paging.hasNext()) {
                parameter("next_id", paging.cursor?.toLong())
            }
        }
        return Paging(
            provider.json.decodeFromString<List<BonusLog>>(response.bodyAsText()),
            response.headers["X-Pagination-Next"],
            false
        )
    }
}
