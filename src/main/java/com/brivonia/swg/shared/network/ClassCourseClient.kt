/*
 * Wraps the class-course HTTP endpoints: a searchable list read page by page with a cursor, a
 * single course by id, and adding or removing a reservation or waitlist entry for a course. Every
 * request uses the provider's shared client, builds its URL with path(), sends a JSON content type
 * and calls withAuthorization() from TokenHolder.
 */
package com.brivonia.swg.shared.network

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.ClassCourse
import com.brivonia.swg.shared.util.TokenHolder
import com.brivonia.swg.shared.util.pagingCursor
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString

class ClassCourseClient(
    override val httpClientProvider: SWGHttpClientProvider,
    override val preferenceStorage: PreferenceStorage,
) : TokenHolder {

    private val httpClient = httpClientProvider.httpClient

    suspend fun fetchClassCourses(
        paging: Paging<ClassCourse>,
        query: String = "",
    ): Paging<ClassCourse> {
        val res = httpClient.get("/class-courses".path()) {
            // Sent on every call, so the default empty query still adds an empty q parameter.
            parameter("q", query)
            contentType(ContentType.Application.Json)
            withAuthorization()
            // next_id is added only when the incoming page reports hasNext(); otherwise the
            // request carries no cursor and starts from the beginning.
            if (paging.hasNext()) {
                parameter("next_id", paging.cursor?.toLong())
            }
        }

        // The body is read as text and decoded with the provider's json, and the next cursor comes
        // from the response through pagingCursor; the third argument is passed by position as
        // false.
        return Paging(
            data = httpClientProvider.json.decodeFromString<List<ClassCourse>>(res.bodyAsText()),
            cursor = res.pagingCursor,
            false,
        )
    }

    suspend fun fetchClassCourse(
        id: Int,
    ): ClassCourse {
        return httpClient.get("/class-courses/${id}".path()) {
            contentType(ContentType.Application.Json)
            withAuthorization()
        }.body()
    }

    suspend fun reserveClassCourse(
        id: Int,
    ): Unit {
        // The four reservation and waitlist calls read the response through body() as Unit, so the
        // caller gets no content back.
        return httpClient.post("/class-courses/${id}/reservations".path()) {
            contentType(ContentType.Application.Json)
            withAuthorization()
        }.body()
    }

    suspend fun cancelReserveClassCourse(
        id: Int,
    ): Unit {
        return httpClient.delete("/class-courses/${id}/reservations".path()) {
            contentType(ContentType.Application.Json)
            withAuthorization()
        }.body()
    }

    suspend fun waitlistClassCourse(
        id: Int,
    ): Unit {
        return httpClient.post("/class-courses/${id}/waitlists".path()) {
            contentType(ContentType.Application.Json)
            withAuthorization()
        }.body()
    }

    suspend fun cancelWaitlistClassCourse(
        id: Int,
    ): Unit {
        return httpClient.delete("/class-courses/${id}/waitlists".path()) {
            contentType(ContentType.Application.Json)
            withAuthorization()
        }.body()
    }
}
