/*
 * Reacts to the outcome of an AdMob banner load by placing the ready AdView into its container or
 * reporting failure.
 */
package app.ads

import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.blankj.utilcode.util.LogUtils
import java.lang.ref.WeakReference

class AdmobBannerListener(
    private val viewGroupReference: WeakReference<ViewGroup>,
    private val adView: AdView,
    private val onLoaded: (() -> Unit)?,
    private val onFailed: (() -> Unit)?

) : AdListener() {

    override fun onAdFailedToLoad(i: Int) {
        onFailed?.invoke()
        LogUtils.w("Cannot load banner Admob")
    }

    override fun onAdLoaded() {
        // If the container has been garbage-collected, the ad is dropped and onLoaded never runs.
        viewGroupReference.get()?.apply {
            removeAllViews()
            addView(adView)
            onLoaded?.invoke()
        }
    }

}
