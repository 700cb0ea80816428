/*
 * Wraps the class course client so that each change to a course (reserve, cancel reservation,
 * waitlist, cancel waitlist) is followed by a fresh fetch of that course, which is emitted on
 * onClassCourseStateChanged. Plain fetches pass straight through and emit nothing.
 */
package com.brivonia.swg.shared.persistent

import com.brivonia.swg.shared.dto.Paging
import com.brivonia.swg.shared.entity.ClassCourse
import com.brivonia.swg.shared.network.ClassCourseClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ClassCourseManager(private val classCourseClient: ClassCourseClient) {

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * collectors that subscribe later miss earlier emissions.
     */
    private val onClassCourseStateChangedSource = MutableSharedFlow<ClassCourse>()
    val onClassCourseStateChanged: Flow<ClassCourse> = onClassCourseStateChangedSource

    suspend fun fetchClassCourses(paging: Paging<ClassCourse>, query: String = "") =
        classCourseClient.fetchClassCourses(paging, query)

    suspend fun fetchClassCourse(id: Int) = classCourseClient.fetchClassCourse(id)

    /**
     * Emits before returning, so the caller and the subscribers receive the same fetched object.
     */
    suspend fun refreshClassCourse(classCourseId: Int): ClassCourse {

        return classCourseClient.fetchClassCourse(classCourseId).also { classCourse ->
            onClassCourseStateChangedSource.emit(classCourse)
        }
    }

    suspend fun reserveClassCourse(classCourse: ClassCourse) {
        classCourse.id.apply {
            // If this call throws, the refresh below is skipped and nothing is emitted.
            classCourseClient.reserveClassCourse(this)
            refreshClassCourse(this)
        }
    }

    suspend fun cancelReserveClassCourse(classCourse: ClassCourse) {

        classCourse.id.apply {
            classCourseClient.cancelReserveClassCourse(this)
            refreshClassCourse(this)
        }
    }

    /**
     * Unlike the other three actions, this returns the refreshed course, since let yields the last
     * expression.
     */
    suspend fun waitlistClassCourse(classCourse: ClassCourse) =
        classCourse.id.let { id ->
            classCourseClient.waitlistClassCourse(id)
            refreshClassCourse(id)
        }

    suspend fun cancelWaitlistClassCourse(classCourse: ClassCourse) {

        classCourse.id.also {
            classCourseClient.cancelWaitlistClassCourse(it)
            refreshClassCourse(it)
        }
    }
}
