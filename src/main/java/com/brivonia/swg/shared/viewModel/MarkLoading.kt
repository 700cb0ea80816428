/*
 * Gives a mapper that copies a reserve item with isLoading set to true.
 */
package com.brivonia.swg.shared.viewModel

internal fun markLoading(): (LessonDetailViewModel.LessonReserveItem) -> LessonDetailViewModel.LessonReserveItem =
    { it.copy(isLoading = true) }
