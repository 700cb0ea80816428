/*
 * Combines a member and a lesson into the pair that LessonStateCollector receives.
 */
package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.entity.Lesson
import com.brivonia.swg.shared.entity.Me

internal val meAndLessonPair: suspend (Me, Lesson) -> Pair<Me, Lesson> = { me, lesson -> me to lesson }
