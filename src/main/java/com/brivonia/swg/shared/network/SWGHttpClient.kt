/*
 * Creates one Android Ktor engine, held in a top-level value.
 */
package com.brivonia.swg.shared.network

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.android.Android

val httpClientEngine: HttpClientEngine = Android.create()
