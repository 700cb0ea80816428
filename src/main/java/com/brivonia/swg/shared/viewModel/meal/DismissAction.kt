/*
 * A no-op action that only reports the click as handled.
 */
package com.brivonia.swg.shared.viewModel.meal

internal object DismissAction : (() -> Boolean) {
    override fun invoke(): Boolean {
        return true
    }
}
