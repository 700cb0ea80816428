/*
 * Builds a label from the word Android and the device's SDK API level.
 */
package com.brivonia.swg.shared

import android.os.Build

class Platform {
    // android操作系统版本
    val platform: String = "Android ${Build.VERSION.SDK_INT}"
}
