// Stand-in for AdMob's InterstitialAd: loads through MobileAds; show() only logs, no screen opens.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

class InterstitialAd(context: Context?) {
    private var adUnitId: String? = null
    private var adListener: AdListener? = null

    var isLoaded = false
        private set

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdListener(adListener: AdListener) {
        this.adListener = adListener
    }

    fun loadAd(adRequest: AdRequest) {
        MobileAds.deliver(adListener) { isLoaded = true }
    }

    fun show() {
        Log.i("InterstitialAd", "shown $adUnitId")
    }
}
