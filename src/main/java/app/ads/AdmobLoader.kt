/*
 * Creates AdMob banners and interstitials from unit ids read from resources, and initializes the
 * SDK. Banners are handed to AdmobBannerListener, which inserts them into the container once
 * loaded. Interstitials are returned at once and can be shown later.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.tortabex.imagecompressor.R
import java.lang.ref.WeakReference

class AdmobLoader : AdLoader<InterstitialAd> {

    override fun loadBanner(
        viewGroup: WeakReference<ViewGroup>,
        onLoaded: (() -> Unit)?,
        onFailed: (() -> Unit)?
    ) {
        // Returns silently, with no callback, if the container is already gone.
        if(viewGroup.get() == null) return
        val context = viewGroup.get()!!.context
        val adView = AdView(context)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(context.resources.getString(R.string.admob_banner_id))
        val adRequest = AdRequest.Builder().build()
        // The listener holds the view so that it can attach it only after a successful load.
        adView.setAdListener(AdmobBannerListener(viewGroup, adView, onLoaded, onFailed))
        adView.loadAd(adRequest)
    }

    fun loadInterstitial(
        context: WeakReference<Activity>,
        onLoaded: (() -> Unit)?,
        onFailed: (() -> Unit)?
    ): InterstitialAd {
        // The activity must still be alive; the !! below throws otherwise.
        val interstitialAd = InterstitialAd(context.get())
        interstitialAd.setAdUnitId(context.get()!!.resources.getString(R.string.admob_instertitial_id))
        interstitialAd.setAdListener(AdmobInterstitialListener(onLoaded, onFailed))
        val adRequest = AdRequest.Builder().build()
        interstitialAd.loadAd(adRequest)
        // The returned ad is still loading, and readiness is reported through onLoaded.
        return interstitialAd
    }

    companion object {
        @JvmStatic
        fun initAdmob(context: Context) {
            val admobAppId = context.resources.getString(R.string.admob_app_id)
            MobileAds.initialize(context, admobAppId)
        }
    }
}
