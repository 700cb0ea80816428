package com.brivonia.swg.shared.entity

import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ps

val MealOrder.Detail.Item.displayOptions: TextInfo?
    get() {
        // A blank or null note is ignored.
        var title = ""

        title = options.joinToString("\n") { "${it.name} : ${it.value}" }

        // A note switches the result to a Format carrying the localized reminder title. Without a
        // note the text is raw, and the result is null when there are no options either.
        if (note?.isNotBlank() == true) {
            if (title.isNotEmpty()) {
                title += "\n${TextInfo.ps} : $note"
            } else {
                title = "${TextInfo.ps} : $note"
            }

            return TextInfo.Format(
                value = title,
                args = listOf(TextInfo.I18N("order_item_reminder_title", listOf()))
            )
        }

        return if (title.isEmpty()) null else TextInfo.raw(title)
    }
