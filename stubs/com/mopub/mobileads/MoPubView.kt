// Stand-in for MoPub's banner MoPubView: a plain labelled view of a banner's size.
package com.mopub.mobileads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.mopub.common.MoPub

class MoPubView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    interface BannerAdListener {
        fun onBannerLoaded(banner: MoPubView?)
        fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?)
        fun onBannerClicked(banner: MoPubView?)
        fun onBannerExpanded(banner: MoPubView?)
        fun onBannerCollapsed(banner: MoPubView?)
    }

    var adUnitId: String? = null
    var bannerAdListener: BannerAdListener? = null

    /**
     * The label is always 50 dp high and adUnitId is never read, whereas MoPub's banner requests
     * an ad for that unit from its server.
     */
    fun loadAd() {
        MoPub.deliver({
            removeAllViews()
            val label = TextView(context)
            label.text = "MoPub ad"
            label.gravity = Gravity.CENTER
            label.setTextColor(Color.WHITE)
            label.setBackgroundColor(Color.rgb(21, 101, 192))
            addView(label, LayoutParams(LayoutParams.MATCH_PARENT, (50 * resources.displayMetrics.density).toInt()))
            bannerAdListener?.onBannerLoaded(this)
        }, { bannerAdListener?.onBannerFailed(this, MoPubErrorCode.NO_FILL) })
    }
}
