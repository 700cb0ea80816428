package com.brivonia.swg.androidApp.maintab.explore

/**
 * Receiver needs to return true if consuming the callback
 */
interface BackPressListener {

    /**
     * Return false to let the back press fall through to the next handler.
     */
    fun onBackPress(): Boolean
}
