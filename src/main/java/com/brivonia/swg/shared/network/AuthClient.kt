/*
 * Runs the SMS login flow over HTTP: requestSmsVerification posts a phone number and gets back a
 * Nonce, whose value verifySms then posts together with the received code to obtain a Token. Every
 * request is a JSON POST, and all but devPhoneLogin build their URL from the provider's endPoint.
 * logout adds the stored token as the Authorization header.
 */
package com.brivonia.swg.shared.network

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.entity.Nonce
import com.brivonia.swg.shared.entity.Phone
import com.brivonia.swg.shared.entity.Token
import com.brivonia.swg.shared.entity.VerificationCode
import com.brivonia.swg.shared.token
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.contentType

class AuthClient(
    private val preferenceStorage: PreferenceStorage,
    private val provider : SWGHttpClientProvider
) {
    /**
     * Read once at construction, so this instance keeps the client it was built with.
     */
    private val httpClient = provider.httpClient

    suspend fun requestSmsVerification(phone: String): Nonce {
        return httpClient.post(urlString = "${provider.endPoint}/auth/login/sms/request") {
            contentType(io.ktor.http.ContentType.Application.Json)
            setBody(Phone(phone))
        }.body()
    }

    suspend fun verifySms(nonce: String, code: String): Token {
        return httpClient.post(urlString = "${provider.endPoint}/auth/login/sms") {
            contentType(io.ktor.http.ContentType.Application.Json)
            setBody(VerificationCode(nonce, code))
        }.body()
    }

    // Logs in on the dev server without SMS verification.
    suspend fun devPhoneLogin(phone: String): Token {
        return httpClient.post(urlString = "https://dev-api.example/d/login/sms/${phone}") {
            contentType(io.ktor.http.ContentType.Application.Json)
        }.body()
    }

    suspend fun logout() {
        return httpClient.post(urlString = "${provider.endPoint}/auth/logout") {
            contentType(io.ktor.http.ContentType.Application.Json)
            // The stored token is sent as is, with no scheme prefix added here.
            headers["Authorization"] = preferenceStorage.token
        }.body()
    }
}
