// Stand-in for AdMob's banner AdView: a plain labelled view of the banner's size.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdView(context: Context) : FrameLayout(context) {
    private var adSize = AdSize.BANNER
    private var adUnitId: String? = null
    private var adListener: AdListener? = null

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdListener(adListener: AdListener) {
        this.adListener = adListener
    }

    /**
     * The request is ignored here, and loading works with no unit ID set, unlike AdMob's loadAd,
     * which throws when the size or unit ID is unset.
     */
    fun loadAd(adRequest: AdRequest) {
        MobileAds.deliver(adListener) {
            removeAllViews()
            val label = TextView(context)
            label.text = "AdMob ad"
            label.gravity = Gravity.CENTER
            label.setTextColor(Color.BLACK)
            label.setBackgroundColor(Color.rgb(255, 224, 130))
            addView(label, LayoutParams(LayoutParams.MATCH_PARENT, (adSize.height * resources.displayMetrics.density).toInt()))
        }
    }
}
