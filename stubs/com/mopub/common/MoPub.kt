// Stand-in for the MoPub SDK (com.mopub.*), whose ad servers no longer run: no request leaves the
// app. Ads load a plain placeholder on the main looper; only a test sets noFill to make every
// MoPub request fail with NO_FILL.
package com.mopub.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mopub.common.logging.MoPubLog

object MoPub {
    @JvmStatic
    var noFill = false

    @JvmStatic
    fun initializeSdk(context: Context, configuration: SdkConfiguration, listener: SdkInitializationListener?) {
        MoPubLog.setLogLevel(configuration.logLevel)
        Handler(Looper.getMainLooper()).post { listener?.onInitializationFinished() }
    }

    /** Runs onFilled, or onFailed when noFill is set, on the main looper. */
    fun deliver(onFilled: () -> Unit, onFailed: () -> Unit) {
        Handler(Looper.getMainLooper()).post { if (noFill) onFailed() else onFilled() }
    }
}
