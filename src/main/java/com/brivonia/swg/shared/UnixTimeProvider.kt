/*
 * Reports the current wall-clock time as whole Unix seconds, dropping the milliseconds.
 */
package com.brivonia.swg.shared

class UnixTimeProvider {
    /**
     * unix时间戳(秒)
     */
    val unixTime: Long
        get() = System.currentTimeMillis() / 1000
}
