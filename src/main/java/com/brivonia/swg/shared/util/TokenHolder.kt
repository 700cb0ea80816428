package com.brivonia.swg.shared.util

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.getToken
import com.brivonia.swg.shared.network.SWGHttpClientProvider
import io.ktor.client.request.HttpRequestBuilder

interface TokenHolder {

    fun String.path(): String = httpClientProvider.endPoint + this

    fun HttpRequestBuilder.withAuthorization() {
        // Replaces any Authorization header set earlier on this request.
        headers["Authorization"] = getToken(preferenceStorage)
    }

    val httpClientProvider: SWGHttpClientProvider
    val preferenceStorage: PreferenceStorage
}
