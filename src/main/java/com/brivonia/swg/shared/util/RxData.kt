/*
 * Wraps a Flow so Android UI code can consume it as LiveData. observe converts the flow on every
 * call and forwards each emitted value to the callback while the owner's lifecycle allows it.
 * UnifiedIO is another name for the same type.
 */
package com.brivonia.swg.shared.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class RxData<T>(val flow: Flow<T>, val scope: CoroutineScope) {
    fun asLiveData(): LiveData<T> {
        return flow.asLiveData()
    }

    fun observe(owner: LifecycleOwner, callback: (T) -> Unit) {
        // Each call builds a new LiveData, so each observer collects the flow on its own.
        asLiveData().observe(owner) { callback(it) }
    }
}

typealias UnifiedIO<T> = RxData<T>
