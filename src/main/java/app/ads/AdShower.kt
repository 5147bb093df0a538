package app.ads

abstract class AdShower {

    /**
     * Each subclass decides when these run; MopubInterstitialShower calls onClosed when the
     * interstitial is dismissed.
     */
    abstract fun show(onClosed: (() -> Unit)? = null, onClicked: (() -> Unit)? = null)

}
