package com.brivonia.swg.androidApp

import java.net.HttpURLConnection

/**
 * The host's part under Robolectric: ktor's Android engine runs on the JVM's HttpURLConnection
 * here, which, unlike Android's, refuses the PATCH method that the app's /me calls use. This adds
 * PATCH to the methods the JVM's connection accepts.
 */
object Host {
    @Suppress("UNCHECKED_CAST")
    fun allowPatch() {
        // theUnsafe is the JDK's single Unsafe instance, reached by reflection.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val field = HttpURLConnection::class.java.getDeclaredField("methods")
        // The static field is written by base and offset, not through Field.set.
        val base = unsafe.staticFieldBase(field)
        val offset = unsafe.staticFieldOffset(field)
        val methods = unsafe.getObject(base, offset) as Array<String>
        // Adding only when absent keeps one PATCH however many tests call this.
        if ("PATCH" !in methods) unsafe.putObject(base, offset, methods + "PATCH")
    }
}
