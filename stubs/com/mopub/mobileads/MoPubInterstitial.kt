// Stand-in for MoPub's MoPubInterstitial: loads through MoPub; show() only logs, no screen opens.
package com.mopub.mobileads

import android.app.Activity
import android.util.Log
import com.mopub.common.MoPub

class MoPubInterstitial(activity: Activity, private val adUnitId: String) {
    interface InterstitialAdListener {
        fun onInterstitialLoaded(interstitial: MoPubInterstitial?)
        fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?)
        fun onInterstitialShown(interstitial: MoPubInterstitial?)
        fun onInterstitialClicked(interstitial: MoPubInterstitial?)
        fun onInterstitialDismissed(interstitial: MoPubInterstitial?)
    }

    private var listener: InterstitialAdListener? = null

    var isReady = false
        private set

    fun setInterstitialAdListener(listener: InterstitialAdListener?) {
        this.listener = listener
    }

    fun load() {
        MoPub.deliver({
            isReady = true
            listener?.onInterstitialLoaded(this)
        }, { listener?.onInterstitialFailed(this, MoPubErrorCode.NO_FILL) })
    }

    /**
     * Here onInterstitialShown fires even when nothing has loaded. MoPub's show() shows only a
     * ready ad and returns false otherwise.
     */
    fun show() {
        Log.i("MoPubInterstitial", "shown $adUnitId")
        listener?.onInterstitialShown(this)
    }
}
