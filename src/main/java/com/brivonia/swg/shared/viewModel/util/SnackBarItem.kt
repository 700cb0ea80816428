/*
 * Describes a snackbar message with a success flag, text and optional action button.
 */
package com.brivonia.swg.shared.viewModel.util

import com.brivonia.swg.shared.util.TextInfo

data class SnackBarItem<T>(
    val isSuccess: Boolean,
    val text: TextInfo,
    val button: Button<T>? = null
) {
    /**
     * Carries a typed parameter alongside the button label.
     */
    data class Button<T>(
        val text: TextInfo,
        val parameter: T
    )
}
