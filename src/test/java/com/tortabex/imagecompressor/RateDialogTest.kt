/*
 * Robolectric tests of the rate-us dialog that MainActivity shows through the single RateUsHelper
 * instance. Each test starts the activity and then clears the helper's preferences, read by
 * reflection, so flags from earlier tests cannot decide what the dialog does. The tests press each
 * dialog button and check the started store intent and the rated and never flags.
 */
package com.tortabex.imagecompressor

import android.content.SharedPreferences
import android.os.Looper
import app.rate.RateUsHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.tortabex.imagecompressor.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RateDialogTest {
    // The helper is one per process and keeps the preferences of the first application it saw.
    private val prefs get() = RateUsHelper::class.java.getDeclaredField("prefs")
        .apply { isAccessible = true }.get(RateUsHelper.INSTANCE) as SharedPreferences

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun rateMenuShowsTheDialogAndYesOpensTheStore() {
        val activity = start()
        // The helper is shared by every test in the process, so flags written earlier are cleared
        // here.
        prefs.edit().clear().commit()
        shadowOf(activity).clickMenuItem(R.id.action_rate)
        // The FirebaseAnalytics class writes each event name to the log under its own tag, so the
        // menu tap is checked there.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "RateIconClicked" })

        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        assertTrue(showsText(dialog.view, activity.getString(R.string.label_rate_us_title)))
        assertTrue(showsText(dialog.view, activity.getString(R.string.mess_rate_dialog)))
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // Idling the main looper lets the dialog's dismissal and the store intent finish before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("market://details?id=com.tortabex.imagecompressor", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(prefs.getBoolean("rated", false))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun noClosesAndTheNeutralButtonRecordsNever() {
        val activity = start()
        prefs.edit().clear().commit()
        RateUsHelper.INSTANCE.showRateDialog(activity, "Title", "Message", "Yes", "No", "Never")
        var dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Pressing No leaves no never flag behind and starts no activity.
        assertFalse(prefs.contains("never"))

        RateUsHelper.INSTANCE.showRateDialog(activity, "Title", "Message", "Yes", "No", "Never")
        dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // No idle is needed here, because the never flag is already written when the click
        // returns.
        dialog.getActionButton(WhichButton.NEUTRAL).performClick()
        assertTrue(prefs.getBoolean("never", false))
        assertFalse(prefs.contains("rated"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
