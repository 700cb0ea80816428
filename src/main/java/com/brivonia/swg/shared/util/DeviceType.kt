/*
 * Client platforms, each with the lowercase string form stored in rawValue.
 */
package com.brivonia.swg.shared.util

enum class DeviceType(val rawValue: String) {
    Android("android"),
    IOS("ios"),
}
