/*
 * Routes each updated lesson: the one on display replaces lessonFlow, and any other id replaces
 * the lesson in its other-time item.
 */
package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.entity.Lesson

internal fun LessonDetailViewModel.lessonUpdateHandler(): suspend (Lesson) -> Unit = { lesson ->
    if (lesson.id == lessonId) {
        lessonFlow.value = lesson
    } else {
        updateOtherTimeItemState(lesson.id) { it.copy(lesson = lesson) }
    }
}
