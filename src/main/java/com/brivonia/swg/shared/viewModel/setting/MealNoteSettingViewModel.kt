/*
 * Holds a meal note being edited. It starts from MeManager's display note and keeps every text
 * change only in memory, along with whether the text is non-empty. The note is written back only
 * when the view model is cleared.
 */
package com.brivonia.swg.shared.viewModel.setting

import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import kotlinx.coroutines.flow.MutableStateFlow

class MealNoteSettingViewModel(
    private val meManager: MeManager
) : ViewModelCore() {
    /**
     * Mutable so that onTextChanged can replace it. The cleared action reads whatever value is
     * held last, so only the final edit is saved.
     */
    var note: String = meManager.getDisplayNote()

    val title: TextInfo = TextInfo.I18N("meal_order_note_setting_title")
    val sectionTitle: TextInfo = TextInfo.I18N("meal_order_static_note_setting_title")
    val placeHolder: TextInfo = TextInfo.I18N("meal_order_static_note_setting_title")
    val reminder: TextInfo = TextInfo.I18N("meal_order_static_note_reminder")

    /**
     * Seeded from the initial note, so a stored note that is not empty starts as true. For
     * example, "" gives false and "a" gives true.
     */
    private val showBlackColorSource = MutableStateFlow(note.length > 0)
    val showBlackColor: RxData<Boolean> = showBlackColorSource.asRxData()

    fun onTextChanged(text: String) {
        note = text
        showBlackColorSource.value = text.length > 0
    }

    init {
        // persist the edited note when the view model is cleared
        addOnClearedAction {
            meManager.updateStaticNote(note)
        }
    }
}
