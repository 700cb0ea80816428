package com.brivonia.swg.shared.network

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class FCMTokenFetcher(
  private val fcm: FCMWrapper
) {
  class FCMException: Throwable()

  @Throws(CancellationException::class, FCMException::class)
  suspend fun fetchToken(): String {
    val tokenFlow = MutableStateFlow<String?>(null)
    // A null token from the callback is mapped to "" so the flow still completes
    fcm.fetchToken {
      tokenFlow.value = it ?: ""
    }
    /**
     * StateFlow keeps the latest value, so a callback that fires before collection starts is not
     * lost. This suspends until the callback runs, or until cancelled.
     */
    val token = tokenFlow.filterNotNull().first()
    /**
     * An empty token is treated as a failure, whether it was sent as null or as "".
     */
    if (token.isEmpty()) {
      throw FCMException()
    }
    return token
  }
}
