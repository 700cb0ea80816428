/*
 * Pairs a label with a listener; execute passes the chosen option index straight to it and returns
 * its Boolean.
 */
package com.brivonia.swg.shared.util

data class OptionDialogButtonConfig(val text: TextInfo,
                                    val listener: (option: Int) -> Boolean) {
    fun execute(option: Int): Boolean {
        return listener(option)
    }
}
