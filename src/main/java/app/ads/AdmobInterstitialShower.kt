package app.ads

import app.ads.mopub.AdsManager
import c.e.b.b.a.i_2

class AdmobInterstitialShower(private val interstitialAd: i_2) : AdShower() {

    override fun show(onLoaded: (() -> Unit)?, onClicked: (() -> Unit)?) {
        // Nothing is shown unless both checks pass. The callback listener is set just before
        // showing.
        if(interstitialAd.a.b() && AdsManager.shouldShowAd()) {
            interstitialAd.a(AdmobAdCallbackListener(onLoaded, onClicked))
            interstitialAd.a.c()
            // Recording the time after showing lets AdsManager.shouldShowAd space later ads.
            AdsManager.setLastShownTime(System.currentTimeMillis())
        }
    }

}
