/*
 * A singleton no-argument Boolean function with no state, returning true on every call.
 */
package com.brivonia.swg.shared.viewModel.classcourse

internal object ConfirmReserveDialogAlwaysTrue: () -> Boolean {
    override fun invoke(): Boolean = true
}
