/*
 * Dialog button handler that makes RateUsHelper store the never-ask flag when the button is
 * pressed.
 */
package app.rate

import com.afollestad.materialdialogs.MaterialDialog

class NeverAskCallback(private val rateHelper: RateUsHelper, dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        rateHelper.disableRatePrompt()
    }
}
