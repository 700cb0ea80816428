package com.brivonia.swg.shared.viewModel.util

import com.brivonia.swg.shared.util.TextInfo

/**
 * A course's difficulty level: its number of stars and its label.
 */
data class Difficulty(val value: Int) {

    /**
     * Values other than 1, 2 and 3, including 0 and negatives, give Empty text.
     */
    val text: TextInfo
        get() = when (value) {
            1 -> TextInfo.I18N("beginner", listOf())
            2 -> TextInfo.I18N("intermediate", listOf())
            3 -> TextInfo.I18N("advanced", listOf())
            else -> TextInfo.Empty
        }

    companion object {
        val Beginner = Difficulty(1)
    }
}
