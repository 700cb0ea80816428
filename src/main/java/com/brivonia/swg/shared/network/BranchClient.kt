/*
 * Fetches the branch list with a single GET to the provider's endPoint, decoding the JSON reply
 * into Branch entities.
 */
package com.brivonia.swg.shared.network

import com.brivonia.swg.shared.entity.Branch
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.ContentType
import io.ktor.http.contentType

// Branch lookup, sent without an auth header.
class BranchClient(private val provider: SWGHttpClientProvider) {
    /**
     * Read once when this client is built.
     */
    private val httpClient = provider.httpClient
    suspend fun fetchBranches(): List<Branch> {
        return httpClient.get(urlString = "${provider.endPoint}/branches") {
            contentType(ContentType.Application.Json)
        }.body()
    }
}
