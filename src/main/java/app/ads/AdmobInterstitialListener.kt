/*
 * Forwards an AdMob interstitial's load success or failure to optional callbacks and logs a
 * warning on failure; the error code is ignored.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.blankj.utilcode.util.LogUtils

class AdmobInterstitialListener(private val onLoaded: (() -> Unit)?, private val onFailed: (() -> Unit)?) :
    AdListener() {
    override fun onAdFailedToLoad(i: Int) {
        onFailed?.invoke()
        LogUtils.w("Cannot load interstitialAd Admob")
    }

    override fun onAdLoaded() {
        onLoaded?.invoke()
    }

}
