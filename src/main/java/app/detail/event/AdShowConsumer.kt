/*
 * Loads a banner ad into ImageDetailActivity's adContainer FrameLayout each time a Long arrives,
 * ignoring its value.
 */
package app.detail.event

import app.ads.mopub.AdsManager
import android.widget.FrameLayout
import com.tortabex.imagecompressor.R
import com.tortabex.imagecompressor.ui.image_detail.ImageDetailActivity
import io.reactivex.functions.Consumer

class AdShowConsumer(private val activity: ImageDetailActivity) : Consumer<Long> {
	override fun accept(t: Long) {
		AdsManager.loadBanner(activity.findViewById<FrameLayout>(R.id.adContainer))
	}

}
