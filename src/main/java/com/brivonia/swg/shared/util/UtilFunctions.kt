/*
 * Returns a random UUID as its standard hyphenated string.
 */
package com.brivonia.swg.shared.util

import java.util.UUID

fun generateUUID() = UUID.randomUUID().toString()
