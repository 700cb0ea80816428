/*
 * Global singleton that fixes the device type to Android for shared code.
 */
package com.brivonia.swg.shared.util

object SWGConfig {
    val deviceType: DeviceType = DeviceType.Android
}
