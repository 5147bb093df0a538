/*
 * Function object used as the lazy initializer for RateUsHelper.INSTANCE; each call builds a new
 * helper.
 */
package app.rate

object RateUsHelperHolder : () -> RateUsHelper {
    override fun invoke(): RateUsHelper {
        return RateUsHelper()
    }
}
