/*
 * Holds what a popup menu needs: an anchor view, its options, a click callback by position and a
 * right-to-left flag.
 */
package com.brivonia.swg.androidApp.util

import android.view.View

class PopupMenuConfig {
    var anchorView: View? = null
    var options = listOf<GeneralMenuOption>()
        private set
    var onClick: (position: Int) -> Unit = {}
    var rightToLeft: Boolean = false

    fun setOptions(vararg optionsArgs: GeneralMenuOption) {
        this.options = optionsArgs.toList()
    }
}
