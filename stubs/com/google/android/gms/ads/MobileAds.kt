// Stand-in for AdMob's MobileAds: no ad server is reached. Ads load a plain placeholder on the
// main looper; only a test sets noFill to make every AdMob request fail to fill.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

object MobileAds {
    /** Error code AdMob reports when no ad fills the request. */
    const val ERROR_CODE_NO_FILL = 3

    @JvmStatic
    var noFill = false

    @JvmStatic
    fun initialize(context: Context, appId: String) {
        Log.i("MobileAds", "initialized $appId")
    }

    /** Reports the outcome of a request to the listener, as the SDK does, on the main looper. */
    internal fun deliver(listener: AdListener?, onFilled: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            if (noFill) {
                listener?.onAdFailedToLoad(ERROR_CODE_NO_FILL)
            } else {
                onFilled()
                listener?.onAdLoaded()
            }
        }
    }
}
