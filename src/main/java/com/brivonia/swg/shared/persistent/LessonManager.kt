/*
 * Wraps the lesson client so that each action that changes a lesson is followed by a fresh fetch,
 * and the result is pushed to observers. Each changing method calls the client first, then
 * refreshLesson, which fetches the lesson and emits it before returning it. The shared flow has no
 * replay or buffer, so emit suspends until current collectors take each value, and later
 * subscribers miss it.
 */
package com.brivonia.swg.shared.persistent

import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.network.LessonClient
import com.brivonia.swg.shared.network.LessonSearchOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class LessonManager(private val lessonClient: LessonClient) {

    private val onLessonStateChangedSource = MutableSharedFlow<Lesson>()
    val onLessonStateChanged: Flow<Lesson> = onLessonStateChangedSource

    suspend fun getLessons(options: List<LessonSearchOption>, paging: Paging<Lesson>): Paging<Lesson> = lessonClient.getLessons(options, paging)

    suspend fun refreshLesson(lessonId: Int): Lesson {
        val lesson = lessonClient.getLesson(lessonId)

        onLessonStateChangedSource.emit(lesson)

        return lesson
    }

    suspend fun reserveLesson(lesson: Lesson): Lesson {
        // If this call throws, no refresh or emit happens.
        lessonClient.reserveLesson(lesson.id)

        return refreshLesson(lesson.id)
    }

    suspend fun cancelLesson(lesson: Lesson) {
        lessonClient.cancelLesson(lesson.id)

        if (lesson.isClassCourse) {

            // Other lessons of the same course may change state too; failures here are ignored
            try {
                val options = listOf(LessonSearchOption.Course(lesson.course.id))
                val paging: Paging<Lesson> = Paging.placeholder()

                // Lessons found by this course search are emitted before the refresh below, so the
                // cancelled lesson's refreshed state reaches observers last.
                val updatedLessons = getLessons(options, paging)

                for (item in updatedLessons.data) {
                    onLessonStateChangedSource.emit(item)
                }
            } catch (_: Throwable) {
            }
        }

        // Runs even when the course search failed; the refreshed lesson is emitted but not
        // returned.
        refreshLesson(lesson.id)
    }

    suspend fun waitlistLesson(lesson: Lesson): Lesson {
        lessonClient.waitlistLesson(lesson.id)

        return refreshLesson(lesson.id)
    }

    suspend fun cancelWaitlistLesson(lesson: Lesson) {
        lessonClient.cancelWaitlistLesson(lesson.id)

        refreshLesson(lesson.id)
    }

    suspend fun leaveLesson(lesson: Lesson) {
        lessonClient.leaveLesson(lesson.id)

        refreshLesson(lesson.id)
    }

}
