package app.ads

import c.e.b.b.a.b_2

class AdmobAdCallbackListener(private val onLoaded: (() -> Unit)?, private val onClicked: (() -> Unit)?) : b_2() {

    /**
     * Only a() and onAdClicked are forwarded; other events do nothing.
     */
    override fun a() {
        onLoaded?.invoke()
    }

    override fun onAdClicked() {
        onClicked?.invoke()
    }

}
