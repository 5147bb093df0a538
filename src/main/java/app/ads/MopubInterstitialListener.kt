/*
 * Listener attached at load time that reports whether a MoPub interstitial loaded and logs a
 * warning on failure. Show, click and dismiss events are ignored here, because
 * MopubInterstitialShower sets a different listener that handles them.
 */
package app.ads

import com.blankj.utilcode.util.LogUtils
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

class MopubInterstitialListener(
    private val onLoaded: (() -> Unit)?,
    private val onFailed: (() -> Unit)?
) :
    MoPubInterstitial.InterstitialAdListener {

    override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
        onLoaded?.invoke()
    }

    override fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?) {
        onFailed?.invoke()
        LogUtils.w("Cannot load interstitialAd Mopub")
    }

    override fun onInterstitialShown(interstitial: MoPubInterstitial?) {}

    override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {}

    override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {}

}
