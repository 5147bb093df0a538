/*
 * Creates MoPub banners and interstitials from unit ids read from resources, and initializes the
 * SDK. MopubBannerListener inserts banners into their container once they load. Interstitials are
 * returned right away while still loading, and MopubInterstitialListener reports the result.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.tortabex.imagecompressor.R
import com.mopub.common.DefaultAdapterClasses
import com.mopub.common.MediationSettings
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.logging.MoPubLog
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.mobileads.MoPubView
import java.lang.ref.WeakReference

class MopubLoader : AdLoader<MoPubInterstitial> {

    override fun loadBanner(
        viewGroup: WeakReference<ViewGroup>,
        onLoaded: (() -> Unit)?,
        onFailed: (() -> Unit)?
    ) {
        // Returns with no callback if the container is already collected.
        if (viewGroup.get() == null) return
        val context = viewGroup.get()!!.context
        val banner = MoPubView(context, null)
        banner.apply {
            adUnitId = context.getString(R.string.mopub_banner_id)
            bannerAdListener = MopubBannerListener(viewGroup, onLoaded, onFailed)
            loadAd()
        }
    }

    fun loadInterstitial(
        activityWeakReference: WeakReference<Activity>,
        onLoaded: (() -> Unit)?,
        onFailed: (() -> Unit)?
    ): MoPubInterstitial {
        // Both !! throw if the activity has been collected.
        val interstitial =
            MoPubInterstitial(activityWeakReference.get()!!, activityWeakReference.get()!!.getString(R.string.mopub_fullscreen_id))
        interstitial.setInterstitialAdListener(MopubInterstitialListener(onLoaded, onFailed))
        interstitial.load()
        return interstitial
    }

    companion object {
        @JvmStatic
        fun initMopub(context: Context, onInitialized: (() -> Unit)?) {
            // Extract parameters for SdkConfiguration
            val adUnitId = context.resources.getString(R.string.mopub_banner_id)
            // The banner unit id also serves as the SDK initialization unit, and SDK logging is
            // off by default.
            val logOverride = MoPubLog.LogLevel.NONE
            // Log an error if no ad unit id is configured
            if (TextUtils.isEmpty(adUnitId)) {
                // An empty id only raises the log level to DEBUG and logs the error; the exception
                // is never thrown and initialization still goes ahead.
                val error = IllegalArgumentException("Ad unit cannot be empty at initialization")
                MoPubLog.setLogLevel(MoPubLog.LogLevel.DEBUG)
                MoPubLog.log(
                    MoPubLog.SdkLogEvent.INIT_FAILED,
                    "Pass in an ad unit used by this app",
                    error)
            }
            // Registers the SDK's default adapter classes; no mediation settings are supplied.
            val additionalNetworks =
                DefaultAdapterClasses.getClassNamesSet()
            val mediatedNetworks = arrayOf<MediationSettings>()
            // MopubInitListener runs onInitialized when initialization finishes.
            MoPub.initializeSdk(
                context,
                SdkConfiguration(adUnitId, additionalNetworks, mediatedNetworks, logOverride, HashMap(), HashMap(), false, null),
                MopubInitListener(onInitialized)
            )
        }
    }

}
