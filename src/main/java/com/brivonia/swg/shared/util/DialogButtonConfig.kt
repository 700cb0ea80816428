/*
 * Pairs a button label with a listener; execute returns the listener's result.
 */
package com.brivonia.swg.shared.util

data class DialogButtonConfig(
    val text: TextInfo,
    val listener: () -> Boolean,
) {
    fun execute(): Boolean = listener()
}
