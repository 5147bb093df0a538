package app.ads

import android.view.ViewGroup
import c.e.b.b.a.b_2
import c.e.b.b.a.f_2
import com.blankj.utilcode.util.LogUtils
import java.lang.ref.WeakReference

class AdmobBannerListener(
    private val viewGroupReference: WeakReference<ViewGroup>,
    private val adView: f_2,
    private val onLoaded: (() -> Unit)?,
    private val onFailed: (() -> Unit)?

) : b_2() {

    /**
     * onFailed runs whether or not the ViewGroup is still reachable.
     */
    override fun a(i: Int) {
        onFailed?.invoke()
        LogUtils.w("Cannot load banner Admob")
    }

    /**
     * The banner is attached only once it has loaded. If the ViewGroup has been collected, nothing
     * is added and onLoaded is not called.
     */
    override fun d() {
        viewGroupReference.get()?.apply {
            // Clears whatever the container held before, so repeated loads leave one banner.
            removeAllViews()
            addView(adView)
            onLoaded?.invoke()
        }
    }

}
