/*
 * Supplies a time value as a Long through one method.
 */
package com.brivonia.swg.shared.util

interface TrueTimeProvider {
    fun trueTime(): Long
}
