/*
 * Listener attached at show time that forwards only click and dismissal of a MoPub interstitial;
 * load, failure and shown events are ignored. The constructor takes onClicked before onDismissed,
 * so callers must pass them in that order.
 */
package app.ads

import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

class MopubInterstitialCallbackListener(private val onClicked: (() -> Unit)?, private val onDismissed: (() -> Unit)?) : MoPubInterstitial.InterstitialAdListener {

    override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {}

    override fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?) {}

    override fun onInterstitialShown(interstitial: MoPubInterstitial?) {}

    override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
        onClicked?.invoke()
    }

    override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
        onDismissed?.invoke()
    }

}
