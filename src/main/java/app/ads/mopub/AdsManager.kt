/*
 * Sets up both ad SDKs, records the first-launch time, decides when an ad may be shown, and loads
 * banner and interstitial ads. initialize must run first, since it stores the preferences that
 * shouldShowAd reads. Both loads start with AdMob and hand MoPub-backed tasks to the loader as
 * callbacks. For interstitials, the caller and those callbacks share one AdHolder, and whichever
 * shower is stored there last is the one shown.
 */
package app.ads.mopub

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.ViewGroup
import app.ads.AdmobInterstitialShower
import app.ads.AdmobLoader
import app.ads.MopubLoader
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

object AdsManager {
    /**
     * Held only in memory, so it starts at 0 on each process start; callers update it through
     * setLastShownTime.
     */
    private var lastShownTime: Long = 0
    private var prefs: SharedPreferences? = null
    private const val PREFS_NAME = "AdsManager"
    private const val KEY_INSTALL_TIME = "install_time"

    fun setLastShownTime(time: Long) {
        lastShownTime = time
    }

    fun initialize(context: Context, callback: (() -> Unit)? = null) {
        MopubLoader.initMopub(context, OptionalCallback(callback))
        AdmobLoader.initAdmob(context)
        // Resetting to 0 lets the 30-minute rule pass right after initialize.
        lastShownTime = 0
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs!!.let {
            // Written only once, so later calls keep the first install time.
            if (!it.contains(KEY_INSTALL_TIME)) {
                it.edit()
                    .putLong(KEY_INSTALL_TIME, System.currentTimeMillis())
                    .apply()
            }
        }
    }

    /**
     * Checks if 1 day has passed since install and if more than 30 minutes have passed since last ad shown
     * @return true if both conditions are met
     */
    fun shouldShowAd(): Boolean {
        val currentTime = System.currentTimeMillis()

        // Check if 1 day has passed since install
        val installTime = prefs?.getLong(KEY_INSTALL_TIME, 0L) ?: 0L
        val oneDayInMillis = 24 * 60 * 60 * 1000 // 24 hours in milliseconds
        // One day is 86,400,000 ms: an install 23 hours ago returns false, and exactly 24 hours
        // passes because the test is strict. Without initialize, prefs is null and installTime is
        // 0, so this check passes.
        if (currentTime - installTime < oneDayInMillis) {
            return false
        }

        // Check if more than 30 minutes have passed since last ad shown
        val thirtyMinutesInMillis = 30 * 60 * 1000 // 30 minutes in milliseconds
        // Thirty minutes is 1,800,000 ms, and a gap of exactly 30 minutes still returns false
        // because of <=.
        if (System.currentTimeMillis() - lastShownTime <= thirtyMinutesInMillis) {
            return false
        }

        return true
    }

    fun loadBanner(viewGroup: ViewGroup) {
        // The MoPub banner is tried only through the onFailed callback given to AdmobLoader.
        AdmobLoader().loadBanner(WeakReference(viewGroup), onFailed = BannerLoadTask(viewGroup))
    }


    fun loadInterstitial(activity: Activity, showOnLoad: Boolean = true): AdHolder {
        val activityRef = Ref.ObjectRef<WeakReference<Activity>>().apply {
            element = WeakReference(activity)
        }
        // Ref.ObjectRef lets this method and the callbacks read and replace the same AdHolder.
        val holderRef = Ref.ObjectRef<AdHolder>().apply {
            element = AdHolder()
        }

        val interstitial = AdmobLoader().loadInterstitial(
            activityRef.element,
            FullscreenShowTask(showOnLoad, holderRef),
            InterstitialLoadTask(activityRef, showOnLoad, holderRef)
        )
        // The holder starts with the AdMob shower, and InterstitialLoadTask replaces it with a
        // MoPub one when invoked.
        holderRef.element.ad = AdmobInterstitialShower(interstitial)

        return holderRef.element
    }

}
