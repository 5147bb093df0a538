// Small replacement for the picker's document adapter: its click toggle.
package droidninja.filepicker.adapters

import droidninja.filepicker.models.Document
import photo.picker.PickerConfig

class FileListAdapter {
    companion object {
        @JvmStatic
        fun onItemClicked(adapter: FileListAdapter, document: Document, listener: FileAdapterListener) {
            PickerConfig.toggle(document.path)
            listener.onItemSelected()
        }
    }
}
