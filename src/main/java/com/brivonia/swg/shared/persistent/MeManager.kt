/*
 * Keeps the user's profile in a state flow, loading it when constructed and then on a timer, all
 * within one main-thread scope that outlives any single call. Readers get the latest value from
 * currentMe or from the me flow, which stays silent until the first fetch succeeds. The settings
 * and note writes reload the profile after they succeed. A note being saved is held locally until
 * the reload arrives.
 */
package com.brivonia.swg.shared.persistent

import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.entity.MealOrder
import com.brivonia.swg.shared.entity.Reservation
import com.brivonia.swg.shared.network.FCMTokenFetcher
import com.brivonia.swg.shared.network.FCMWrapper
import com.brivonia.swg.shared.network.MeClient
import com.brivonia.swg.shared.network.NotificationType
import com.brivonia.swg.shared.network.debugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class MeManager internal constructor(
    internal val meClient: MeClient, fcmWrapper: FCMWrapper
) {
    /**
     * Starts as null and is only ever replaced by a successfully fetched profile, so a failed
     * fetch leaves the previous value in place.
     */
    private val meSource = MutableStateFlow<Me?>(null)
    internal val fcmTokenFetcher = FCMTokenFetcher(fcmWrapper)

    val currentMe: Me? get() = meSource.value
    val me: Flow<Me> = meSource.filterNotNull()

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the scope, so polling and
     * later launches keep running.
     */
    private val applicationScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main
    )

    init {
        // Poll the profile every 30 seconds while the scope is alive
        applicationScope.launch {
            refreshMe()
            while (isActive) {
                delay(300 * 100)
                refreshMe()
            }
        }
    }

    /**
     * Returns at once. The fetched profile lands in meSource later, and an error only logs its
     * message, or an empty string when there is none.
     */
    fun refreshMe() {
        applicationScope.launch {
            runCatching {
                meClient.fetchMe()
            }.onSuccess {
                meSource.value = it
            }.onFailure {
                debugLog(it.message ?: "")
            }
        }
    }

    suspend fun getReservations(): List<Reservation> {
        return meClient.getReservations()
    }

    suspend fun getMealOrders(): List<MealOrder> {
        return meClient.getMealOrders()
    }

    fun updateFCMToken(
        tokenString: String? = null
    ) {
        applicationScope.launch {
            // An explicitly passed token wins. Otherwise the fetcher supplies one.
            val fcmToken = tokenString ?: fcmTokenFetcher.fetchToken()
            runCatching {
                meClient.updateFCMToken(fcmToken)
            }
        }
    }

    fun updateNotificationSetting(settings: Map<NotificationType, Boolean>) {
        applicationScope.launch {
            runCatching {
                meClient.updateNotificationSetting(settings)
                // refreshMe is skipped when the update throws, since both share one runCatching.
                refreshMe()
            }
        }
    }

    private var pendingUpdateNote: String? = null

    /**
     * The pending note comes first, then the profile's customMealNote. The result is an empty
     * string when there is no profile or no note.
     */
    fun getDisplayNote(): String {
        val updateNote = pendingUpdateNote
        return if (updateNote != null) {
            updateNote
        } else {
            currentMe?.settings?.customMealNote ?: ""
        }
    }

    /**
     * Returns the Job so callers can wait for both the save and the profile reload to finish.
     */
    fun updateStaticNote(note: String): Job {
        return applicationScope.launch {
            runCatching {
                pendingUpdateNote = note
                meClient.updateCustomMealNote(note)
            }.onSuccess {
                runCatching {
                    // The pending note is cleared only once the new profile, which holds it, has
                    // arrived.
                    meSource.value = meClient.fetchMe()
                    pendingUpdateNote = null
                }
            }
        }
    }
}
