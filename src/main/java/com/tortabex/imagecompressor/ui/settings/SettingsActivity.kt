/*
 * Lets the user pick a compression quality and a resolution percent, and saves them to the shared
 * CompressSettings preferences. initViews loads both values, falling back to the defaults
 * CompressSettings supplies when nothing is stored. It shows them in the seek bar and labels, then
 * hands this activity to the spinner, label and seek-bar listeners. The chosen values live only in
 * the quality and resolutionPercent fields until the Done menu item writes both back and closes
 * the screen. Leaving the screen any other way stores nothing.
 */
package com.tortabex.imagecompressor.ui.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.prefs.CompressSettings
import app.rx.ViewIds
import app.settings.listeners.QualitySeekBarListener
import app.settings.listeners.ResolutionSpinnerClickListener
import app.settings.listeners.ResolutionSpinnerListener
import app.ui.base.BaseActivity
import app.ads.mopub.AdsManager
import com.blankj.utilcode.util.ToastUtils
import com.tortabex.imagecompressor.R

class SettingsActivity : BaseActivity() {
    /**
     * Working copy of the quality value; it is saved to preferences only when Done is chosen.
     */
    var quality: Int = 0
    /**
     * Working copy of the resolution percent; like quality, it is saved only on Done.
     */
    var resolutionPercent: Int = 0
    var skipFirstSelection: Boolean = true

    override fun getLayoutResId(): Int = R.layout.activity_settings

    override fun getToolbar(): Toolbar? {
        return findViewById(ViewIds.toolBar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.settings_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_done -> {
                val qualitySettings = CompressSettings.getInstance(this)
                // The two keys are written in separate apply() edits, which write asynchronously,
                // so finish() below does not wait for the disk write.
                qualitySettings.preferences.edit().putInt(qualitySettings.qualityKey, quality).apply()
                val resolutionSettings = CompressSettings.getInstance(this)
                resolutionSettings.preferences.edit().putInt(resolutionSettings.resolutionKey, resolutionPercent).apply()
                ToastUtils.showShort("Done!!!")
                finish()
                return true
            }
        }
        // Any other item, such as home-as-up, falls through to the base handling and saves
        // nothing.
        return super.onOptionsItemSelected(item)
    }

    override fun isHomeAsUpEnabled(): Boolean = true

    override fun initViews(savedInstanceState: Bundle?) {
        val qualitySettings = CompressSettings.getInstance(this)
        // Stored values win over the defaults, which apply only when the key has never been
        // written.
        quality = qualitySettings.preferences.getInt(qualitySettings.qualityKey, qualitySettings.defaultQuality)
        val resolutionSettings = CompressSettings.getInstance(this)
        resolutionPercent = resolutionSettings.preferences.getInt(resolutionSettings.resolutionKey, resolutionSettings.defaultResolution)
        val adapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item, resources.getStringArray(R.array.resolutions_array)
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(ViewIds.spResolutions).adapter = adapter
        // The spinner listener receives the adapter so it can look up the selected resolution
        // entry.
        findViewById<Spinner>(ViewIds.spResolutions).onItemSelectedListener = ResolutionSpinnerListener(this, adapter)
        findViewById<TextView>(ViewIds.tvResolutionPercent).setOnClickListener(ResolutionSpinnerClickListener(this))
        // Progress is set before the listener is attached, so restoring the saved value does not
        // reach QualitySeekBarListener.
        findViewById<SeekBar>(ViewIds.sbQuality).progress = quality
        findViewById<SeekBar>(ViewIds.sbQuality).setOnSeekBarChangeListener(QualitySeekBarListener(this))
        findViewById<TextView>(ViewIds.tvQuality).text = getString(R.string.label_quality, quality)
        findViewById<TextView>(ViewIds.tvResolutionPercent).text = getString(R.string.label_resolution_percent, resolutionPercent)

        val adContainer = findViewById<FrameLayout>(ViewIds.adContainer)
        // A banner ad is requested each time the views are initialised.
        AdsManager.loadBanner(adContainer)
    }
}
