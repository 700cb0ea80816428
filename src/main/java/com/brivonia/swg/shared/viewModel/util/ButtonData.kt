/*
 * Holds a button's label with independent enabled and loading flags.
 */
package com.brivonia.swg.shared.viewModel.util

import com.brivonia.swg.shared.util.TextInfo

data class ButtonData(
    val text: TextInfo,
    val isEnabled: Boolean,
    val isLoading: Boolean
)
