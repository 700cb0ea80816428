/*
 * Request body that serializes an FCM token under the fcm_token JSON key.
 */
package com.brivonia.swg.shared.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FCMTokenBody(
  @SerialName("fcm_token")
  val fcmToken: String
)
