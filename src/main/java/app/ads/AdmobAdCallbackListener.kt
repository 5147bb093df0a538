package app.ads

import com.google.android.gms.ads.AdListener

class AdmobAdCallbackListener(private val onLoaded: (() -> Unit)?, private val onClicked: (() -> Unit)?) : AdListener() {

    /**
     * Only onAdClosed and onAdClicked are forwarded; other events do nothing.
     */
    override fun onAdClosed() {
        onLoaded?.invoke()
    }

    override fun onAdClicked() {
        onClicked?.invoke()
    }

}
