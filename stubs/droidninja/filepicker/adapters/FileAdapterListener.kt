// Small replacement for the picker's adapter listener: told after each pick or unpick.
package droidninja.filepicker.adapters

interface FileAdapterListener {
    fun onItemSelected()
}
