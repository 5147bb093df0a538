/*
 * Positive-button handler that opens the store listing and then marks the app rated; if opening
 * throws, the rated flag is not saved.
 */
package app.rate

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

class StoreOpenCallback(private val rateHelper: RateUsHelper, private val context: Context) :
    (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        rateHelper.openPlayStore(context)
        rateHelper.setRated()
    }
}
