package app.ads

import c.e.b.b.a.b_2
import com.blankj.utilcode.util.LogUtils

class AdmobInterstitialListener(private val onLoaded: (() -> Unit)?, private val onFailed: (() -> Unit)?) :
    b_2() {
    /**
     * Only reports failure; the caller decides whether to retry.
     */
    override fun a(i: Int) {
        onFailed?.invoke()
        LogUtils.w("Cannot load interstitialAd Admob")
    }

    override fun d() {
        onLoaded?.invoke()
    }

}
