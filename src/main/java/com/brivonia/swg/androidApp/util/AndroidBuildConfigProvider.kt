/*
 * Reports build settings to shared code: isDebug reads the private debugFlag, which starts false,
 * and environment is always PRODUCTION.
 */
package com.brivonia.swg.androidApp.util

import com.brivonia.swg.shared.util.BuildConfigProvider
import com.brivonia.swg.shared.util.Environment

class AndroidBuildConfigProvider: BuildConfigProvider {
    private var debugFlag: Boolean = false

    override val isDebug: Boolean
        get() = debugFlag
    override val environment: Environment
        get() = Environment.PRODUCTION
}
