/*
 * Time spans in seconds: 60, 3600 and 86400 respectively.
 */
package com.brivonia.swg.shared.util

object Constants {

    const val minuteInSeconds: Int = 60
    const val hourInSeconds: Int = minuteInSeconds*60
    const val dayInSeconds: Int = hourInSeconds*24

}
