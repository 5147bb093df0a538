/*
 * Mutable box for the ad that a caller or a callback can show later.
 */
package app.ads.mopub

import app.ads.AdShower

class AdHolder {
    var ad: AdShower? = null
}
