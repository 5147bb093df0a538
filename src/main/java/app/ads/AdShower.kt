package app.ads

abstract class AdShower {

    /**
     * Each subclass decides when these run; MopubInterstitialShower calls onLoaded when the
     * interstitial is dismissed.
     */
    abstract fun show(onLoaded: (() -> Unit)? = null, onClicked: (() -> Unit)? = null)

}
