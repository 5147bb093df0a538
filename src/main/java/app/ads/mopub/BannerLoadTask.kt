/*
 * Loads a MoPub banner into the given view group when invoked; AdsManager uses it as the AdMob
 * banner's onFailed fallback.
 */
package app.ads.mopub

import android.view.ViewGroup
import app.ads.MopubLoader
import java.lang.ref.WeakReference

class BannerLoadTask(private val viewGroup: ViewGroup) : () -> Unit {
    override fun invoke() {
        MopubLoader().loadBanner(WeakReference(viewGroup))
    }
}
