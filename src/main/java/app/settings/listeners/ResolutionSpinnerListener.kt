package app.settings.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import app.rx.ViewIds
import com.tortabex.imagecompressor.R
import com.tortabex.imagecompressor.ui.settings.SettingsActivity

class ResolutionSpinnerListener(
    private val activity: SettingsActivity,
    private val adapter: ArrayAdapter<*>
) :
    AdapterView.OnItemSelectedListener {

    /**
     * position indexes both the adapter and resolutions_int_array, so the two must list the same
     * entries in the same order.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // While skipFirstSelection is true, one selection event is ignored and the flag is cleared,
        // so the next selection is applied as normal.
        if (activity.skipFirstSelection) { // neu skipFirstSelection = true
            activity.skipFirstSelection = false // Chuyen thanh false
            return  // Bo qua thay doi.
        }

        val tv = activity.findViewById<TextView>(ViewIds.tvResolutionPercent)
        tv.text = adapter.getItem(position) as CharSequence?
        activity.resolutionPercent =
            activity.resources.getIntArray(R.array.resolutions_int_array)[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
