// Stand-in for MoPub's MoPubLog: writes SDK events to the Android log at the set level.
package com.mopub.common.logging

import android.util.Log

object MoPubLog {
    enum class LogLevel { DEBUG, INFO, NONE }

    enum class SdkLogEvent { INIT_FAILED }

    private var logLevel = LogLevel.INFO

    @JvmStatic
    fun setLogLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
    }

    @JvmStatic
    fun log(event: SdkLogEvent, vararg args: Any?) {
        if (logLevel != LogLevel.NONE) Log.w("MoPub", "$event ${args.joinToString()}")
    }
}
