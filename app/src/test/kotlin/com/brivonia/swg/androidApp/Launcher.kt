package com.brivonia.swg.androidApp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program in Robolectric, the host: MainActivity with the real manifest and
 * SWGApplication, against the server that -Dswg.endpoint names. It follows MainActivity's route,
 * says which screen came up, saves a picture of it (target/screen.png) and ends.
 * Not a test: surefire runs it only when asked by name (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun start() {
        Host.allowPatch()
        // MainActivity only routes. The screen to show is read from the intent it started.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Expects MainActivity to have started exactly this next screen. With none, the line below
        // fails on null.
        val intent = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        // Lets the screen's first requests come back and lay out.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val root = screen.window.decorView
        // createBitmap throws on a zero width or height, so the decor view must be laid out by
        // now. NATIVE graphics mode makes draw() paint real pixels.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // Relative to the working directory of the run.
        val file = File("target/screen.png")
        // PNG is lossless, so the quality argument has no effect.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SWG is up on ${type.simpleName} (endpoint ${System.getProperty("swg.endpoint")}); picture: ${file.absolutePath}")
    }
}
