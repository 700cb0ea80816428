/*
 * Adds PS to the TextInfo companion as the "%s" placeholder used by Format patterns.
 */
package com.brivonia.swg.shared.util

val TextInfo.Companion.PS: String
    get() = "%s"
