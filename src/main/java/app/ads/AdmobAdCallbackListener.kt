package app.ads

import com.google.android.gms.ads.AdListener

class AdmobAdCallbackListener(private val onClosed: (() -> Unit)?, private val onClicked: (() -> Unit)?) : AdListener() {

    /**
     * Only onAdClosed and onAdClicked are forwarded; other events do nothing.
     */
    override fun onAdClosed() {
        onClosed?.invoke()
    }

    override fun onAdClicked() {
        onClicked?.invoke()
    }

}
