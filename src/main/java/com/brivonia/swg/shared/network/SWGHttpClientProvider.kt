package com.brivonia.swg.shared.network

import com.brivonia.swg.shared.entity.DomainError
import com.brivonia.swg.shared.entity.DomainErrorBody
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Holds the one HttpClient of the app and the endpoint, the base URL every client builds its
 * paths on (no trailing slash). A reply that is not 2xx is thrown as the DomainError its body
 * names.
 */
class SWGHttpClientProvider(val endPoint: String) {

    /**
     * ignoreUnknownKeys lets replies carry fields the entities do not declare without failing
     * decoding.
     */
    val json = Json { ignoreUnknownKeys = true }

    val httpClient = HttpClient(httpClientEngine) {
        install(ContentNegotiation) {
            json(json)
        }
        install(Logging) {
            logger = SWGNetworkLogger()
            level = LogLevel.BODY
        }
        HttpResponseValidator {
            validateResponse { response ->
                if (!response.status.isSuccess()) {
                    // The error body must decode as DomainErrorBody. Otherwise this throws a
                    // serialization error instead of a DomainError.
                    throw DomainError(json.decodeFromString<DomainErrorBody>(response.bodyAsText()))
                }
            }
        }
    }
}
