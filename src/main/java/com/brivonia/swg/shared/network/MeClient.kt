/*
 * Wraps the signed-in user's account endpoints: reading the profile, reservations and meal orders,
 * and patching the push token and settings. Each call builds a JSON request on the shared client,
 * adds the authorization header through withAuthorization, and decodes the body into the method's
 * return type. The calls share no state besides the client, and need no set order.
 */
package com.brivonia.swg.shared.network

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.entity.MealOrder
import com.brivonia.swg.shared.entity.Reservation
import com.brivonia.swg.shared.util.TokenHolder

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class MeClient(
    override val httpClientProvider: SWGHttpClientProvider,
    override val preferenceStorage: PreferenceStorage
) : TokenHolder {
    /**
     * Taken once at construction, so every request from this instance uses the same client.
     */
    private val httpClient = httpClientProvider.httpClient

    suspend fun fetchMe(): Me {
        val response = httpClient.get("/me".path()) {
            contentType(ContentType.Application.Json)
            withAuthorization()
        }
        return response.body()

    }

    suspend fun getReservations(): List<Reservation> {
        val response = httpClient.get("/me/reservations".path()) {
            contentType(ContentType.Application.Json)
            withAuthorization()
        }
        return response.body()
    }

    suspend fun getMealOrders(): List<MealOrder> {
        val response = httpClient.get("/me/orders".path()) {
            contentType(ContentType.Application.Json)
            withAuthorization()
        }
        return response.body()
    }

    suspend fun updateFCMToken(token: String) {
        val response = httpClient.patch("/me".path()) {
            contentType(ContentType.Application.Json)
            withAuthorization()
            setBody(FCMTokenBody(token))
        }
        // The declared return type is Unit, so body() is read as Unit and no response content
        // reaches the caller.
        return response.body()
    }

    suspend fun updateCustomMealNote(note: String) {
        // Shares this path with updateNotificationSetting; each request carries only its own
        // fields.
        val response = httpClient.patch("/me/settings".path()) {
            contentType(ContentType.Application.Json)
            withAuthorization()
            setBody(CustomMealNoteBody(note))
        }
        return response.body()
    }

    suspend fun updateNotificationSetting(settings: Map<NotificationType, Boolean>) {
        val response = httpClient.patch("/me/settings".path()) {
            contentType(ContentType.Application.Json)
            withAuthorization()
            // Each notification type is sent under its own settings field name.
            val body = settings.entries.associate {
                // This when is used as a value with no else branch, so each new NotificationType
                // needs a field name here.
                val key = when (it.key) {
                    NotificationType.All -> "is_notification_enabled"
                    NotificationType.Meal -> "is_meal_notification_enabled"
                    NotificationType.Course -> "is_course_notification_enabled"
                    NotificationType.ProgramEnd -> "is_program_end_notification_enabled"
                    NotificationType.Announcement -> "is_announcement_notification_enabled"
                }
                key to it.value
            }
            setBody(body)
        }
        return response.body()
    }
}
