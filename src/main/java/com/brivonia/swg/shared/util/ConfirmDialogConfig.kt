/*
 * Mutable confirm-dialog settings; texts default to TextInfo.empty and buttons to null.
 */
package com.brivonia.swg.shared.util

class ConfirmDialogConfig {
    var title: TextInfo = TextInfo.empty

    var descriptionText: TextInfo = TextInfo.empty

    var confirmButton: DialogButtonConfig? = null

    var cancelButton: DialogButtonConfig? = null

    /**
     * Only builds the config; it is not stored in either button field.
     */
    fun button(text: TextInfo, listener: () -> Boolean) = DialogButtonConfig(
        text = text,
        listener = listener,
    )
}
