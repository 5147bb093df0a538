package app.ads

import app.ads.mopub.AdsManager
import com.mopub.mobileads.MoPubInterstitial

class MopubInterstitialShower(private val interstitial: MoPubInterstitial) : AdShower() {

    override fun show(onClosed: (() -> Unit)?, onClicked: (() -> Unit)?) {
        // Shows only when the ad is ready and AdsManager allows it. Otherwise the call does
        // nothing and neither callback runs.
        if(interstitial.isReady && AdsManager.shouldShowAd()) {
            // onClosed is passed as the dismissal callback, so it runs when the user closes the
            // ad.
            interstitial.setInterstitialAdListener(MopubInterstitialCallbackListener(onClicked, onClosed))
            interstitial.show()
            AdsManager.setLastShownTime(System.currentTimeMillis())
        }
    }

}
