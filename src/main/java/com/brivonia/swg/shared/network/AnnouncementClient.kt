/*
 * Fetches one page of announcements with the stored token and decodes the JSON list body. The
 * next-page cursor is read from a response header and carried in the returned Paging. Passing that
 * Paging to the next call sends its cursor as the next_id query parameter.
 */
package com.brivonia.swg.shared.network

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.Announcement
import com.brivonia.swg.shared.token
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString

class AnnouncementClient(
    private val preferenceStorage: PreferenceStorage,
    private val provider: SWGHttpClientProvider
) {
    private val httpClient = provider.httpClient

    suspend fun fetchAnnouncements(paging: Paging<Announcement>): Paging<Announcement> {
        val response = httpClient.get("${provider.endPoint}/announcements") {
            headers["Authorization"] = preferenceStorage.token

            // With no next page, next_id is omitted. A null cursor also adds nothing, since Ktor
            // skips null parameter values.
            if (paging.hasNext())
                parameter("next_id", paging.cursor?.toLong())

            contentType(ContentType.Application.Json)
        }
        val items = provider.json.decodeFromString<List<Announcement>>(response.bodyAsText())
        // The cursor for the next page comes back in a response header.
        return Paging(items, response.headers["X-Pagination-Next"], false)
    }

}
