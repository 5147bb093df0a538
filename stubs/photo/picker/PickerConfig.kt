// Small replacement for the photo picker's shared settings: the picked paths and their maximum.
package photo.picker

object PickerConfig {
    @JvmField
    val selection = ArrayList<String>()

    @JvmField
    var maxCount = 1

    /** Unpicks a picked path, or picks it while fewer than maxCount are picked. */
    fun toggle(path: String) {
        if (!selection.remove(path) && selection.size < maxCount) {
            selection.add(path)
        }
    }
}
