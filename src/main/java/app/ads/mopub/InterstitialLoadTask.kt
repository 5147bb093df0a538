/*
 * Loads a MoPub interstitial for the shared activity and stores its shower in the shared AdHolder,
 * replacing the AdMob one placed there by AdsManager.
 */
package app.ads.mopub

import android.app.Activity
import app.ads.MopubInterstitialShower
import app.ads.MopubLoader
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class InterstitialLoadTask(
    private val activityRef: Ref.ObjectRef<WeakReference<Activity>>,
    internal val showOnLoad: Boolean,
    internal val holderRef: Ref.ObjectRef<AdHolder>
) : () -> Unit {
    override fun invoke() {
        // Passing this task lets the loaded callback read showOnLoad and the same holder, so it
        // shows the MoPub shower stored below.
        val ad = MopubLoader().loadInterstitial(
            activityRef.element,
            FullscreenLoadedCallback(this), null
        )
        holderRef.element.ad = MopubInterstitialShower(ad)
    }
}
