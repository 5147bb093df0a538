/*
 * Opens the resolution spinner's dropdown when the view this listener is attached to is clicked.
 */
package app.settings.listeners

import android.view.View
import android.widget.Spinner
import app.rx.ViewIds
import com.tortabex.imagecompressor.ui.settings.SettingsActivity

class ResolutionSpinnerClickListener(private val activity: SettingsActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val spResolution = activity.findViewById<Spinner>(ViewIds.spResolutions)
        spResolution.performClick()
    }
}
