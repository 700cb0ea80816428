/*
 * Passes meal calls through to the client and signals on onMealStateChanged after an order is
 * created or cancelled, so collectors can reload. Fetching periods sends no signal.
 */
package com.brivonia.swg.shared.persistent

import com.brivonia.swg.shared.entity.MealOrder
import com.brivonia.swg.shared.entity.MealPeriod
import com.brivonia.swg.shared.network.MealClient
import com.brivonia.swg.shared.viewModel.meal.MealOrderItemInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class MealManager internal constructor(private val mealClient: MealClient) {
    /**
     * The flow has no replay and no buffer. Emit waits for the current collectors, and a signal
     * sent while nothing collects is lost.
     */
    private val onMealStateChangedSource = MutableSharedFlow<Unit>()
    val onMealStateChanged: Flow<Unit> = onMealStateChangedSource

    suspend fun fetchMealPeriods(): List<MealPeriod> {
        return mealClient.fetchMealPeriods()
    }

    suspend fun createOrder(
        periodId: Int,
        withUtensil: Boolean,
        note: String,
        estimatedPickUpTime: String,
        orderItemInfos: List<MealOrderItemInfo>
    ): MealOrder {
        // The signal is sent only after the client call returns. If the call throws, no signal is
        // sent.
        return mealClient.createOrder(periodId, withUtensil, note, estimatedPickUpTime, orderItemInfos).also {
            onMealStateChangedSource.emit(Unit)
        }
    }

    suspend fun cancelOrder(orderId: Int) {
        mealClient.cancelOrder(orderId)
        // Emitted only after the cancel call completes without throwing.
        onMealStateChangedSource.emit(Unit)
    }
}
