/*
 * Supplies a build's debug flag and its Environment to shared code.
 */
package com.brivonia.swg.shared.util

interface BuildConfigProvider {

    val isDebug: Boolean
    val environment: Environment

}
