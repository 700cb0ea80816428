package com.brivonia.swg.androidApp

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivonia.swg.shared.login
import com.brivonia.swg.stub.StubServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the app as the manifest declares it (SWGApplication made by Robolectric) against a fresh
 * stand-in server started in-process, which the endpoint setting points at.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Each test gets a new server, so data changed by one test never reaches the next.
     */
    lateinit var server: StubServer
    /**
     * Every activity opened through launch(), so stopServer can end any lifecycle a test left
     * open. close() removes its own entry.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    val app: SWGApplication get() = RuntimeEnvironment.getApplication() as SWGApplication

    @Before
    fun startServer() {
        // As on a device, an exception that nothing catches ends the program: here it fails the test.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
        // Must run before any request. It changes a static table of the JVM, and the check inside
        // makes the call harmless to repeat in every test.
        Host.allowPatch()
        // Port 0 lets the system pick a free port. The endpoint below uses the port actually
        // bound.
        server = StubServer.start(port = 0)
        // Set per test, since every server may get a different port.
        System.setProperty("swg.endpoint", "http://127.0.0.1:${server.port}")
    }

    @After
    fun stopServer() {
        // runCatching lets one activity failing at teardown still leave the others ended and the
        // server stopped.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    /** Logs in as the member with this phone through the server's SMS login, as the app does. */
    fun loginAs(phone: String = MEMBER_PHONE) {
        val token = server.login(phone)
        app.preferenceStorage.login(token)
    }

    fun <T : Activity> launch(type: Class<T>, intent: android.content.Intent? = null): T {
        // setup() takes the activity through create, start and resume. idle() then runs what it
        // posted to the main thread.
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers.add(controller)
        idle()
        return controller.get()
    }

    /** The activity the given one started last, launched for real. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // Takes the intent off the started-activity queue, so a later call sees only activities
        // started after it.
        val intent = shadowOf(from).nextStartedActivity
            ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
        check(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
        return launch(type, intent)
    }

    /** Ends a finished activity's lifecycle (pause, stop, destroy), as the system does after finish(). */
    fun close(activity: Activity) {
        // Throws if the activity was not opened through launch().
        val controller = controllers.first { it.get() === activity }
        controller.pause().stop().destroy()
        controllers.remove(controller)
        idle()
    }

    /** The shown texts under a view, depth first. */
    fun texts(view: View): List<String> = when {
        // A hidden view adds nothing, and neither does anything under it.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text of the TextView with this id under the view, or in the activity. */
    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
    fun Activity.text(id: Int): String = window.decorView.text(id)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper while the network answers, until the condition holds. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // The condition is checked before the clock, so it is tried at least once even with a zero
        // timeout.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // idle() only runs queued main-thread work. The sleep gives the network threads time
            // to answer.
            Thread.sleep(20)
        }
    }

    /** Runs the main looper while the network answers, for this many milliseconds. */
    fun runFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        // Runs what arrived during the last sleep.
        idle()
    }

    companion object {
        const val MEMBER_PHONE = "+886912345678"
    }
}
