/*
 * Base ViewModel that binds flows to viewModelScope as RxData and runs the registered cleanup
 * actions when cleared.
 */
package com.brivonia.swg.shared.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

open class ViewModelCore : ViewModel() {

    val vmScope: CoroutineScope get() = viewModelScope

    fun <T> Flow<T>.asRxData() = RxData(this, vmScope)

    override fun onCleared() {
        // Runs actions in the order they were added; an exception stops the rest.
        onClearedActions.forEach { it() }
    }

    private val onClearedActions: MutableList<() -> Unit> = mutableListOf()

    fun addOnClearedAction(action: () -> Unit) {
        onClearedActions.add(action)
    }

}
