package app.rate

import c.a.a.e_2

/**
 * Sets only the never flag; the rated flag is left as it was.
 */
class NeverAskCallback(private val rateHelper: RateUsHelper, dialog: e_2) : (e_2) -> Unit {
    override fun invoke(dialog: e_2) {
        rateHelper.disableRatePrompt()
    }
}
