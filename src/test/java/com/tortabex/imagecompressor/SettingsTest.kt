/*
 * Robolectric tests of SettingsActivity, which edits compression quality with a seek bar and
 * resolution with a spinner. It stores them in CompressSettings only when the done menu item is
 * pressed. Preferences are cleared before each test, so each one starts from the defaults of
 * quality 80 and resolution 75 percent. The tests move the controls directly, idle the main looper
 * so spinner selections are delivered, and then check labels, stored values and that the activity
 * finishes.
 */
package com.tortabex.imagecompressor

import android.os.Looper
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import app.prefs.CompressSettings
import com.tortabex.imagecompressor.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val settings get() = CompressSettings.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        settings.preferences.edit().clear().commit()
    }

    private fun start(): SettingsActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Spinner selection callbacks are posted to the looper, so it is idled before any label is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun text(activity: SettingsActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun doneStoresQualityAndResolution() {
        val activity = start()
        assertEquals("Quality: 80", text(activity, R.id.tvQuality))
        assertEquals("75%", text(activity, R.id.tvResolutionPercent))
        // The spinner's first selection (its initial position) was skipped.
        assertEquals(80, activity.findViewById<SeekBar>(R.id.sbQuality).progress)

        activity.findViewById<SeekBar>(R.id.sbQuality).progress = 40
        assertEquals("Quality: 40", text(activity, R.id.tvQuality))
        // Spinner position 3 is shown and stored as 50 percent.
        activity.findViewById<Spinner>(R.id.spResolutions).setSelection(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("50%", text(activity, R.id.tvResolutionPercent))

        shadowOf(activity).clickMenuItem(R.id.action_done)
        shadowOf(Looper.getMainLooper()).idle()
        // The toast's text is found by searching the TextViews under its view.
        assertTrue(showsText(ShadowToast.getLatestToast().view!!, "Done!!!"))
        assertTrue(activity.isFinishing)
        assertEquals(40, settings.compressQuality)
        assertEquals(50, settings.resolution)
    }

    @Test
    fun qualityBelowTenReturnsToTenOnRelease() {
        val activity = start()
        val seekBar = activity.findViewById<SeekBar>(R.id.sbQuality)
        seekBar.progress = 4
        assertEquals("Quality: 4", text(activity, R.id.tvQuality))
        // The shadow hands back the registered listener. Calling onStopTrackingTouch acts as the
        // user lifting a finger, which is when a quality below 10 is raised to 10.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertEquals(10, seekBar.progress)
        assertEquals(10, activity.quality)
        assertEquals("Quality: 10", text(activity, R.id.tvQuality))
    }

    @Test
    fun leavingWithoutDoneDropsTheEdits() {
        val activity = start()
        activity.findViewById<SeekBar>(R.id.sbQuality).progress = 30
        activity.findViewById<Spinner>(R.id.spResolutions).setSelection(4)
        shadowOf(Looper.getMainLooper()).idle()
        // Back finishes the activity without saving, so the stored values stay at the defaults of
        // 80 and 75.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(80, settings.compressQuality)
        assertEquals(75, settings.resolution)
    }
}
