/*
 * Checks the ad flow under Robolectric: banners placed in an activity's adContainer, interstitials
 * shown on load, the switch from AdMob to MoPub when the noFill flags make AdMob fail, and the
 * time gates of AdsManager.shouldShowAd. Install age is set by writing install_time into the
 * AdsManager preferences, and shown interstitials are counted through ShadowLog entries.
 */
package com.tortabex.imagecompressor

import android.content.Context
import android.widget.FrameLayout
import app.ads.AdmobInterstitialShower
import app.ads.MopubInterstitialShower
import app.ads.mopub.AdsManager
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.mopub.common.MoPub
import com.mopub.mobileads.MoPubView
import com.tortabex.imagecompressor.ui.compress_result.CompressResultActivity
import com.tortabex.imagecompressor.ui.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * One day in milliseconds, 86,400,000; the L suffix makes the product a Long.
     */
    private val day = 24 * 60 * 60 * 1000L

    /**
     * Both noFill flags are put back after every test so a forced failure does not leak into the
     * next one.
     */
    @After
    fun tearDown() {
        MobileAds.noFill = false
        MoPub.noFill = false
    }

    /**
     * Stores an install time that many millis before now; commit writes synchronously, so the
     * value is in place before shouldShowAd runs.
     */
    private fun installedAgo(millis: Long) {
        RuntimeEnvironment.getApplication().getSharedPreferences("AdsManager", Context.MODE_PRIVATE)
            .edit().putLong("install_time", System.currentTimeMillis() - millis).commit()
    }

    private fun bannerOf(container: FrameLayout) = container.getChildAt(0)

    @Test
    fun screensLoadTheAdmobBanner() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.adContainer)
        idleUntil { bannerOf(container) is AdView }
        val first = bannerOf(container)
        AdsManager.loadBanner(container)
        // Reloading swaps in a new AdView instead of adding a second child, as the childCount
        // check below confirms.
        idleUntil { bannerOf(container) !== first }
        assertTrue(bannerOf(container) is AdView && container.childCount == 1)
    }

    @Test
    fun bannerFallsBackToMopubWhenAdmobFails() {
        MobileAds.noFill = true
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.adContainer)
        idleUntil { bannerOf(container) is MoPubView }
    }

    @Test
    fun interstitialIsShownOnLoadAndSpacedOut() {
        installedAgo(2 * day)
        assertTrue(AdsManager.shouldShowAd())
        val activity = Robolectric.buildActivity(CompressResultActivity::class.java).setup().get()
        idleUntil { ShadowLog.getLogsForTag("InterstitialAd").isNotEmpty() }
        // Showing the interstitial on load records a show time, so a second ad is refused right
        // away.
        assertFalse(AdsManager.shouldShowAd())

        val holder = AdsManager.loadInterstitial(activity, showOnLoad = true)
        assertTrue(holder.ad is AdmobInterstitialShower)
        // The second load with showOnLoad gets an AdMob shower, but the spacing rule keeps it from
        // showing, so the log still has one entry.
        idleUntil { true }
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").size == 1)
    }

    @Test
    fun interstitialFallsBackToMopubWhenAdmobFails() {
        installedAgo(2 * day)
        MobileAds.noFill = true
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val holder = AdsManager.loadInterstitial(activity)
        idleUntil { holder.ad is MopubInterstitialShower && ShadowLog.getLogsForTag("MoPubInterstitial").isNotEmpty() }
        assertFalse(AdsManager.shouldShowAd())
    }

    @Test
    fun adsWaitADayAfterInstallAndThirtyMinutesBetweenShows() {
        // Worked through: with no install_time stored the answer is false; a day minus one minute
        // is too early and a day plus one minute passes; a last show 29 minutes ago blocks and one
        // 31 minutes ago allows.
        assertFalse(AdsManager.shouldShowAd())
        installedAgo(day - 60_000)
        assertFalse(AdsManager.shouldShowAd())
        installedAgo(day + 60_000)
        assertTrue(AdsManager.shouldShowAd())
        AdsManager.setLastShownTime(System.currentTimeMillis() - 29 * 60_000)
        assertFalse(AdsManager.shouldShowAd())
        AdsManager.setLastShownTime(System.currentTimeMillis() - 31 * 60_000)
        assertTrue(AdsManager.shouldShowAd())
    }
}
