/*
 * Reads the system display metrics once, on first use, to give the screen size in pixels and in dp
 * and to convert between the two.
 */
package com.brivonia.swg.androidApp.util

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.Size

object Screen {
    val devicePxSize: Size
    val deviceDpSize: Size

    private val systemDisplayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
    private val systemDisplayDensity = systemDisplayMetrics.density

    /**
     * Runs after the metrics fields above, because object initializers execute in declaration
     * order.
     */
    init {
        this.devicePxSize = Size(this.systemDisplayMetrics.widthPixels, this.systemDisplayMetrics.heightPixels)
        this.deviceDpSize = Size(this.pxToDp(this.devicePxSize.width), this.pxToDp(this.devicePxSize.height))
    }

    /**
     * Both conversions truncate toward zero: at density 2.75, 10 dp gives 27 px, and 27 px gives 9
     * dp.
     */
    fun dpToPx(dp: Int): Int = (dp.toFloat() * this.systemDisplayDensity).toInt()

    fun pxToDp(px: Int): Int = (px.toFloat() / this.systemDisplayDensity).toInt()
}
