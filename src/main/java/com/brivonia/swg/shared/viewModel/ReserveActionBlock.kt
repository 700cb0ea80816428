/*
 * Wraps a reserve-related action in a coroutine block that shows the action's result and then
 * clears the loading state. A ShowOnCurrent result goes to resultListener, and ShowOnMain goes to
 * the main tab snackbar and then onFinishListener.
 */
package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.viewModel.LessonDetailViewModel.ResultSnackBarItem
import com.brivonia.swg.shared.viewModel.util.ButtonState

import kotlinx.coroutines.CoroutineScope

internal fun LessonDetailViewModel.reserveActionBlock(
    action: suspend () -> ResultSnackBarItem, lesson: Lesson, actionText: TextInfo
): (suspend CoroutineScope.() -> Unit) = {
    try {
        val item = action()
        if (item is ResultSnackBarItem.ShowOnCurrent) {
            resultListener?.invoke(item.snackBarItem)
        } else if (item is ResultSnackBarItem.ShowOnMain) {
            mainTabManager.showSnackbar(item.snackBarItem)
            onFinishListener?.invoke()
        }
    } catch (e: Throwable) {
        handleAPIError(lesson, e, actionText)
    }

    if (lesson.id == lessonId) {
        reserveButtonStateSource.value = ButtonState.Enabled
    } else {
        updateOtherTimeItemState(lesson.id) { it.copy(isLoading = false) }
    }
}
