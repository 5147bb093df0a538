/*
 * Runs when a MoPub interstitial loads: it logs, and if the task asked for it, shows whatever ad
 * the shared holder holds.
 */
package app.ads.mopub

import com.blankj.utilcode.util.LogUtils

class FullscreenLoadedCallback(private val task: InterstitialLoadTask) : () -> Unit {
    override fun invoke() {
        LogUtils.i("Mopub fullscreen ads loaded successfully!")
        if (task.showOnLoad) {
            task.holderRef.element.ad?.show()
        }
    }
}
