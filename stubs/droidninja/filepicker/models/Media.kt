// Small replacement for the picker's media model: one image of the device, by its path.
package droidninja.filepicker.models

data class Media(val path: String)
