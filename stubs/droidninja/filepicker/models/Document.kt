// Small replacement for the picker's document model: one file, by its path.
package droidninja.filepicker.models

data class Document(val path: String)
