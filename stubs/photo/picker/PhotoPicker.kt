// Small replacement for the photo picker library: start() opens PhotoPickerActivity for a result.
package photo.picker

import android.app.Activity
import android.content.Intent

class PhotoPicker private constructor() {
    fun start(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, PhotoPickerActivity::class.java), requestCode)
    }

    companion object {
        private val instance = PhotoPicker()

        @JvmStatic
        fun getInstance() = instance
    }
}
