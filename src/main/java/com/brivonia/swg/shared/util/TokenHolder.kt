/*
 * Implementers supply the client provider and preference storage. In return they get extensions
 * that prefix a path with the endpoint and set the Authorization header from the stored token.
 */
package com.brivonia.swg.shared.util

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.token
import com.brivonia.swg.shared.network.SWGHttpClientProvider
import io.ktor.client.request.HttpRequestBuilder

interface TokenHolder {

    fun String.path(): String = httpClientProvider.endPoint + this

    fun HttpRequestBuilder.withAuthorization() {
        headers["Authorization"] = preferenceStorage.token
    }

    val httpClientProvider: SWGHttpClientProvider
    val preferenceStorage: PreferenceStorage
}
