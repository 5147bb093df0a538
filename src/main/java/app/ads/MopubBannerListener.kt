/*
 * Handles MoPub banner load results by inserting the loaded view into a weakly held container or
 * reporting failure; click, expand and collapse events are ignored.
 */
package app.ads

import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import java.lang.ref.WeakReference

class MopubBannerListener(
    private val viewGroupReference: WeakReference<ViewGroup>,
    private val onLoaded: (() -> Unit)?,
    private val onFailed: (() -> Unit)?
) :
    MoPubView.BannerAdListener {

    override fun onBannerLoaded(banner: MoPubView?) {
        // Replaces any previous banner; nothing happens, not even onLoaded, if the container was
        // collected.
        viewGroupReference.get()?.apply {
            removeAllViews()
            addView(banner)
            onLoaded?.invoke()
        }
    }

    /**
     * The error code is only logged and is not passed to onFailed.
     */
    override fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?) {
        onFailed?.invoke()
        LogUtils.w("Cannot load banner Mopub: $errorCode")
    }

    override fun onBannerClicked(banner: MoPubView?) {}

    override fun onBannerExpanded(banner: MoPubView?) {}

    override fun onBannerCollapsed(banner: MoPubView?) {}

}
