/*
 * Supplies network-synchronised time in whole seconds, with the device clock as a fallback.
 * Initialization starts when the provider is constructed, and any failure there or in TrueTime.now
 * is absorbed here.
 */
package com.brivonia.swg.androidApp.util

import com.brivonia.swg.shared.util.TrueTimeProvider
import com.instacart.library.truetime.TrueTime
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AndroidTrueTimeProvider: TrueTimeProvider {

    private val mainScope = MainScope()

    init {
        mainScope.launch {
            // Runs on the IO dispatcher; any exception is swallowed rather than reaching the main
            // scope.
            withContext(Dispatchers.IO){
                try {
                    TrueTime.build().initialize()
                } catch (_: Exception){

                }
            }
        }
    }

    override fun trueTime(): Long {
        return try {
            // Milliseconds divided by 1000 truncate to seconds, e.g. 5999 ms gives 5; any
            // Throwable switches to the device clock with the same scaling.
            TrueTime.now().time / 1000
        } catch (_: Throwable){
            Date().time / 1000
        }
    }
}
