/*
 * Callback-based token source; implementations pass the token, or null, to the callback.
 */
package com.brivonia.swg.shared.network

interface FCMWrapper {
  fun fetchToken(callback: (String?) -> Unit)
}
