/*
 * Starts loading the configuration in the background as soon as the manager is built and holds it
 * in a state flow. getConfig returns it at once when it is loaded, or suspends until the first
 * non-null value arrives. A failed fetch is retried, and once the retries run out, built-in
 * defaults are stored instead.
 */
package com.brivonia.swg.shared.persistent

import com.brivonia.swg.shared.entity.SWGConfig
import com.brivonia.swg.shared.network.ConfigClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ConfigManager(private val configClient: ConfigClient) {

    companion object {
        private const val MAX_RETRY_COUNT = 3
    }

    /**
     * The fetch runs on the main dispatcher.
     */
    private val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val configSource = MutableStateFlow<SWGConfig?>(null)

    init {
        applicationScope.launch {
            configSource.value = fetchConfig(MAX_RETRY_COUNT)
        }
    }

    /**
     * The fast path skips collecting when the value is already set.
     */
    suspend fun getConfig() = configSource.value ?: configSource.filterNotNull().first()

    private suspend fun fetchConfig(retryCount: Int): SWGConfig {
        try {
            return configClient.fetchConfig()
        } catch (e: Throwable) {
            // With MAX_RETRY_COUNT = 3, attempts run at counts 3, 2, 1 and 0, so there are four
            // tries in all before the defaults.
            if (retryCount <= 0) {
                /* return default value */
                return SWGConfig(
                    groupCourseCancelReserveTimeThreshold = 1800,
                    groupCourseEntryAfterEndThreshold = 900,
                    groupCourseEntryBeforeStartThreshold = 3600,
                    groupCourseReserveTimeThreshold = 5 * 60,
                    mealCancelOrderThresholdNDaysBefore = 1,
                    mealTakeBeforeStartThreshold = 0,
                    version = "v2.2.2",
                )
            }

            // The retry is immediate, with no delay between attempts.
            return fetchConfig(retryCount - 1)
        }
    }
}
