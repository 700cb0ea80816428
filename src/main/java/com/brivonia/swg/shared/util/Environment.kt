/*
 * The two values a BuildConfigProvider can report as its environment.
 */
package com.brivonia.swg.shared.util

enum class Environment {
    PRODUCTION,
    DEV,
}
