@file:JvmName("ExploreViewItemKt")

package com.brivonia.swg.shared.viewModel.explore

/**
 * Gives null when the list holds no ClassCourseList.
 */
val List<ExploreViewItem>.classCourseList: ExploreViewItem.ClassCourseList?
    get() = filterIsInstance<ExploreViewItem.ClassCourseList>().firstOrNull()

fun List<ExploreViewItem>.withClassCourseList(classCourseList: ExploreViewItem.ClassCourseList): List<ExploreViewItem> =
        toMutableList()
                .let {
                    // Only the first ClassCourseList is looked for; -1 means none is present yet.
                    val i = it.indexOfFirst { it is ExploreViewItem.ClassCourseList }
                    if (i == -1) {
                        // Adding the list first and then the title line at index 0 leaves the
                        // title directly above the list, both at the top.
                        it.add(0, classCourseList)
                        it.add(0, ExploreViewItem.ClassCourseTitleLine)
                    } else {
                        // An existing list is replaced in place, so no second title line is
                        // inserted.
                        it[i] = classCourseList
                    }
                    it.toList()
                }
