/*
 * Mutable settings for an option-list dialog: a title, the option labels, and optional cancel and
 * confirm buttons. The two factory methods build those buttons, and only the confirm listener
 * receives the selected option index.
 */
package com.brivonia.swg.shared.util

class OptionsDialogConfig {
    var title: TextInfo = TextInfo.empty
    var options: List<TextInfo> = listOf()

    var cancelButton: DialogButtonConfig? = null
    var confirmButton: OptionDialogButtonConfig? = null

    fun button(text: TextInfo, listener: () -> Boolean) = DialogButtonConfig(text, listener)

    fun optionButton(text: TextInfo, listener: (option: Int) -> Boolean) = OptionDialogButtonConfig(text, listener)
}
