/*
 * Fetches a User by phone number with an HTTP GET that uses the provider's shared client and base
 * endpoint and sends the stored token as the Authorization header.
 */
package com.brivonia.swg.shared.network

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.token
import com.brivonia.swg.shared.entity.User
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

class UserClient(
    private val provider: SWGHttpClientProvider,
    private val preferenceStorage: PreferenceStorage
) {
    private val httpClient = provider.httpClient

    suspend fun fetchUser(phone: String): User {
        val url = provider.endPoint + "/users/phone/$phone"

        return httpClient.get {
            url(url)
            contentType(ContentType.Application.Json)
            headers {
                // The token is read from preferences on every call, so a token that has since been
                // updated applies to the next request.
                this.set("Authorization", preferenceStorage.token)
            }
        }.body()
    }
}
