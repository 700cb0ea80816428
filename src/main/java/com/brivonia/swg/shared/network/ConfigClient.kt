/*
 * Fetches the app configuration with one GET to the provider's endpoint plus /config and decodes
 * the body into SWGConfig with the provider's shared HTTP client.
 */
package com.brivonia.swg.shared.network

import com.brivonia.swg.shared.entity.SWGConfig
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.ContentType
import io.ktor.http.contentType

class ConfigClient constructor(
    provider: SWGHttpClientProvider
) {
    private val httpClient = provider.httpClient
    private val provider = provider

    suspend fun fetchConfig(): SWGConfig {
        return httpClient.get("${provider.endPoint}/config") {
            contentType(ContentType.Application.Json)
        }.body()
    }
}
