// Small replacement for the picker's document adapter (library-internal name kept): its toggle
// and listener type.
package e.a.a

import droidninja.filepicker.models.Document
import photo.picker.PickerConfig

class b_2 {
    interface a_2 {
        fun onItemSelected()
    }

    companion object {
        @JvmStatic
        fun a(adapter: b_2, document: Document, listener: a_2) {
            PickerConfig.toggle(document.path)
            listener.onItemSelected()
        }
    }
}
