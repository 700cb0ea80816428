/*
 * Calls the backend's lesson endpoints over a Ktor HttpClient taken from SWGHttpClientProvider,
 * using the provider's endPoint as the base URL. Each request reads the token from
 * PreferenceStorage at call time and sends it as the Authorization header. The listing call
 * returns a Paging built from the decoded body and the X-Pagination-Next header, which callers
 * pass back in to fetch the next page. The other calls fetch one Lesson, or POST or DELETE a
 * reservation, waitlist entry or leave request.
 */
package com.brivonia.swg.shared.network

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.token
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString

class LessonClient constructor(
    private val provider: SWGHttpClientProvider,
    private val preferenceStorage: PreferenceStorage
) {
    /**
     * The client is read from the provider once, at construction, while endPoint and json are read
     * from the provider on each call.
     */
    private val httpClient = provider.httpClient

    suspend fun getLessons(
        options: List<LessonSearchOption>,
        paging: Paging<Lesson>
    ): Paging<Lesson> {
        val response = httpClient.request("${provider.endPoint}/lessons") {
            contentType(ContentType.Application.Json)
            headers {
                set("Authorization", preferenceStorage.token)
            }
            // next_id is added only when the paging reports a next page, so the first request
            // carries no cursor. Ktor skips a parameter whose value is null.
            if (paging.hasNext()) {
                parameter("next_id", paging.cursor?.toLong())
            }
            for (opt in options) {
                // parameter appends, so two options of the same kind send the key twice. For
                // WeekDays, days of [1, 3, 5] become week_no=1,3,5.
                when (opt) {
                    is LessonSearchOption.Query -> parameter("name", opt.string)
                    is LessonSearchOption.Course -> parameter("course_id", opt.courseId)
                    is LessonSearchOption.WeekDays -> parameter(
                        "week_no",
                        opt.days.joinToString(","))
                    is LessonSearchOption.BranchId -> parameter("branch_id", opt.branchId)
                    // CirculatingCourse is matched by equality rather than type and carries no
                    // data, so it always sends true.
                    LessonSearchOption.CirculatingCourse -> parameter(
                        "is_circulating_course",
                        true
                    )
                }
            }
            method = HttpMethod.Get
        }

        // The body is decoded with the provider's Json instance. The cursor comes from the
        // response header and is null when the header is absent.
        return Paging(
            provider.json.decodeFromString<List<Lesson>>(response.bodyAsText()),
            response.headers["X-Pagination-Next"],
            false
        )
    }

    suspend fun getLesson(lessonId: Int): Lesson {
        val response = httpClient.request("${provider.endPoint}/lessons/$lessonId") {
            contentType(ContentType.Application.Json)
            headers {
                set("Authorization", preferenceStorage.token)
            }
            method = HttpMethod.Get
        }

        return response.body()
    }

    /**
     * Reservations and waitlists each use one path per lesson: POST adds an entry and DELETE
     * removes it. body<Unit>() reads the empty response.
     */
    suspend fun reserveLesson(lessonId: Int) {
        httpClient.request("${provider.endPoint}/lessons/$lessonId/reservations") {
            contentType(ContentType.Application.Json)
            headers {
                set("Authorization", preferenceStorage.token)
            }
            method = HttpMethod.Post
        }.body<Unit>()
    }

    suspend fun cancelLesson(lessonId: Int) {
        httpClient.request("${provider.endPoint}/lessons/$lessonId/reservations") {
            contentType(ContentType.Application.Json)
            headers {
                set("Authorization", preferenceStorage.token)
            }
            method = HttpMethod.Delete
        }.body<Unit>()
    }

    suspend fun waitlistLesson(lessonId: Int) {
        httpClient.request("${provider.endPoint}/lessons/$lessonId/waitlists") {
            contentType(ContentType.Application.Json)
            headers {
                set("Authorization", preferenceStorage.token)
            }
            method = HttpMethod.Post
        }.body<Unit>()
    }

    suspend fun cancelWaitlistLesson(lessonId: Int) {
        httpClient.request("${provider.endPoint}/lessons/$lessonId/waitlists") {
            contentType(ContentType.Application.Json)
            headers {
                set("Authorization", preferenceStorage.token)
            }
            method = HttpMethod.Delete
        }.body<Unit>()
    }

    suspend fun leaveLesson(lessonId: Int) {
        httpClient.request("${provider.endPoint}/lessons/$lessonId/leave") {
            contentType(ContentType.Application.Json)
            headers {
                set("Authorization", preferenceStorage.token)
            }
            method = HttpMethod.Post
        }.body<Unit>()
    }
}
