// Stand-in for AdMob's AdListener (com.google.android.gms.ads): the callbacks the app overrides.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
}
