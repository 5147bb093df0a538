/*
 * Keeps the settings screen's quality label and stored value in step with the seek bar, and
 * enforces a floor when the user releases it.
 */
package app.settings.listeners

import android.widget.SeekBar
import android.widget.TextView
import app.rx.ViewIds
import com.tortabex.imagecompressor.R
import com.tortabex.imagecompressor.ui.settings.SettingsActivity

/**
 * Listen seekbar quality event.
 * Sẽ minium quality là 10
 */
class QualitySeekBarListener(private val activity: SettingsActivity) :
    SeekBar.OnSeekBarChangeListener {

    /**
     * Runs for both user and programmatic changes, so the clamp below also refreshes the label.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val textView = activity.findViewById<TextView>(ViewIds.tvQuality)
        textView.text = activity.getString(R.string.label_quality, progress)
        activity.quality = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Example: released at 4, quality becomes 10 and the bar moves to 10.
        if (activity.quality < 10) {
            activity.quality = 10
            val seekBar = activity.findViewById<SeekBar>(ViewIds.sbQuality)
            seekBar.progress = activity.quality
        }
    }
}
