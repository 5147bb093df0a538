/*
 * Shows a loaded AdMob interstitial only when AdsManager allows it, attaching the close and click
 * callbacks first.
 */
package app.ads

import app.ads.mopub.AdsManager
import com.google.android.gms.ads.InterstitialAd

class AdmobInterstitialShower(private val interstitialAd: InterstitialAd) : AdShower() {

    override fun show(onClosed: (() -> Unit)?, onClicked: (() -> Unit)?) {
        // When the ad is skipped, neither callback runs and the last-shown time stays unchanged.
        if(interstitialAd.isLoaded && AdsManager.shouldShowAd()) {
            interstitialAd.setAdListener(AdmobAdCallbackListener(onClosed, onClicked))
            interstitialAd.show()
            AdsManager.setLastShownTime(System.currentTimeMillis())
        }
    }

}
