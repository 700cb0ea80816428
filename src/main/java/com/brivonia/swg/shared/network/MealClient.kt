/*
 * Sends the meal-ordering requests over the HTTP client taken from the provider: listing meal
 * periods, placing an order and deleting an order by id. Every request sets a JSON content type
 * and calls withAuthorization() before its body is read into the return type. createOrder turns
 * each MealOrderItemInfo into a CreateOrderBody item, mapping option selections to option and
 * value names.
 */
package com.brivonia.swg.shared.network

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.entity.MealOrder
import com.brivonia.swg.shared.entity.MealPeriod
import com.brivonia.swg.shared.util.TokenHolder
import com.brivonia.swg.shared.viewModel.meal.MealOrderItemInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

class MealClient(
    override val httpClientProvider: SWGHttpClientProvider,
    override val preferenceStorage: PreferenceStorage
) : TokenHolder {
    /**
     * Taken once at construction, so all three calls share the provider's client instance.
     */
    private val httpClient: HttpClient = httpClientProvider.httpClient

    suspend fun fetchMealPeriods(): List<MealPeriod> {
        return httpClient.get {
            url("/stores/1/periods".path())
            contentType(ContentType.Application.Json)
            withAuthorization()
        }.body()
    }

    suspend fun createOrder(
        periodId: Int,
        withUtensil: Boolean,
        note: String,
        estimatedPickUpTime: String,
        orderItemInfos: List<MealOrderItemInfo>
    ): MealOrder {
        return httpClient.post {
            url("/orders".path())
            contentType(ContentType.Application.Json)
            withAuthorization()
            setBody(CreateOrderBody(
                periodId = periodId,
                withUtensil = withUtensil,
                note = note,
                estimatedPickUpTime = estimatedPickUpTime,
                items = orderItemInfos.map {
                    CreateOrderBody.Item(
                        name = it.item.name,
                        quantity = it.amount,
                        note = it.reminder,
                        // Unselected options (null) are dropped
                        options = it.selections.mapIndexed { index, selection ->
                            if (selection == null) null
                            else {
                                // Selection positions line up with item.options, and each non-null
                                // selection is an index into that option's values; e.g. selections
                                // [null, 2] give one Option built from options[1] and its
                                // values[2].
                                CreateOrderBody.Item.Option(
                                    name = it.item.options[index].name,
                                    value = it.item.options[index].values[selection].name
                                )
                            }
                        }.filterNotNull()
                    )
                }
            ))
        }.body()
    }

    suspend fun cancelOrder(orderId: Int) {
        httpClient.delete {
            url("/orders/${orderId}".path())
            contentType(ContentType.Application.Json)
            withAuthorization()
        }.body<Unit>()
    }

}
