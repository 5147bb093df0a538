package app.rate

import android.content.Context
import c.a.a.e_2

class StoreOpenCallback(private val rateHelper: RateUsHelper, private val context: Context) :
    (e_2) -> Unit {
    override fun invoke(dialog: e_2) {
        rateHelper.openPlayStore(context)
        // Marked rated once the store opens, whether or not a rating is left.
        rateHelper.setRated()
    }
}
