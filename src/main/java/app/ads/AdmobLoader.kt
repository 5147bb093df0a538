package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import c.e.b.b.a.d_2
import c.e.b.b.a.e_2
import c.e.b.b.a.f_2
import c.e.b.b.a.i_2
import c.e.b.b.g.a.RY
import com.tortabex.imagecompressor.R
import java.lang.ref.WeakReference

class AdmobLoader : AdLoader<i_2> {

    override fun loadBanner(
        viewGroup: WeakReference<ViewGroup>,
        onLoaded: (() -> Unit)?,
        onFailed: (() -> Unit)?
    ) {
        // Returns silently when the container is already gone, so no callback fires.
        if(viewGroup.get() == null) return
        val context = viewGroup.get()!!.context
        val adView = f_2(context)
        adView.setAdSize(e_2.a)
        adView.setAdUnitId(context.resources.getString(R.string.admob_banner_id))
        val adRequest = d_2.a_2().a()
        adView.setAdListener(AdmobBannerListener(viewGroup, adView, onLoaded, onFailed))
        adView.a(adRequest)
    }

    /**
     * The Activity must still be reachable; a cleared reference throws NullPointerException on the
     * id lookup.
     */
    fun loadInterstitial(
        context: WeakReference<Activity>,
        onLoaded: (() -> Unit)?,
        onFailed: (() -> Unit)?
    ): i_2 {
        val interstitialAd = i_2(context.get())
        interstitialAd.a(context.get()!!.resources.getString(R.string.admob_instertitial_id))
        interstitialAd.a(AdmobInterstitialListener(onLoaded, onFailed))
        val adRequest = d_2.a_2().a()
        interstitialAd.a.a(adRequest.a)
        // Returned so it can be handed to AdmobInterstitialShower later; callbacks report the load
        // result.
        return interstitialAd
    }

    companion object {
        @JvmStatic
        fun initAdmob(context: Context) {
            val admodAppId = context.resources.getString(R.string.admob_app_id)
            RY.a().a(context, admodAppId, null, null)
        }
    }
}
