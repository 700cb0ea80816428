/*
 * Collapses a button's enabled and loading flags into one of three states.
 */
package com.brivonia.swg.shared.viewModel.util

enum class ButtonState {
    Disabled,
    Enabled,
    Loading;

    companion object {
        operator fun invoke(isEnabled: Boolean, isLoading: Boolean): ButtonState = when {
            // Loading takes priority, so invoke(false, true) still yields Loading.
            isLoading  -> Loading
            isEnabled  -> Enabled
            else       -> Disabled
        }
    }
}
