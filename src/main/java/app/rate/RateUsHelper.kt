/*
 * Shows a rate-this-app dialog, opens the store listing, and saves the user's choices in private
 * preferences. The shared instance is built lazily through RateUsHelperHolder. The button handlers
 * are given this helper and call back into openPlayStore, setRated and disableRatePrompt.
 */
package app.rate

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import com.tortabex.imagecompressor.MyApplication

class RateUsHelper() {
    companion object {
        /**
         * Built on first access and then reused; the default lazy mode synchronizes that first
         * build.
         */
        val INSTANCE: RateUsHelper by lazy(RateUsHelperHolder)
    }

    private val prefsName = "rate_us_prefs"
    private val neverKey = "never"
    private val ratedKey = "rated"

    /**
     * Read at construction, so MyApplication.instance must be set before the helper is first
     * created.
     */
    private val prefs: SharedPreferences = MyApplication.instance.applicationContext
        .getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun openPlayStore(context: Context) {
        // The market: URI needs a store app. If startActivity throws, the web URL is tried, and a
        // throw there reaches the caller.
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=${context.packageName}"
                    )
                )
            )
        } catch (e: Exception) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=${context.packageName}"
                    )
                )
            )
        }
    }

    fun showRateDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        neutralText: String? = null
    ) {
        val dialog = MaterialDialog(context)
        dialog.message(null, message, null)
        dialog.title(null, title)

        dialog.positiveButton(
            null, positiveText, StoreOpenCallback(this, context)
        )
        // The negative button has no handler, so pressing it saves nothing.
        dialog.negativeButton(null, negativeText, null)
        // The never-ask button is added only when neutralText is given.
        neutralText?.let {
            dialog.neutralButton(
                null, it, NeverAskCallback(
                    this, dialog
                )
            )
        }
        dialog.show()
    }

    fun disableRatePrompt() {
        // apply makes the value visible in prefs at once and writes it to disk in the background.
        prefs.edit().putBoolean(neverKey, true).apply()
    }

    fun setRated(rated: Boolean = true) {
        prefs.edit().putBoolean(ratedKey, rated).apply()
    }
}
