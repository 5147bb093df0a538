/*
 * Opens CropActivity's photo picker at once if write-storage permission is held, otherwise
 * requests it under request code 1. The activity must forward the result to
 * onRequestPermissionsResult, which opens the picker only when every result is a grant.
 */
package app.permission.crop

import android.Manifest
import androidx.core.app.ActivityCompat
import com.tortabex.imagecompressor.ui.crop.CropActivity
import permissions.dispatcher.PermissionUtils

@JvmField
val PERMISSIONS = arrayOf(
	Manifest.permission.WRITE_EXTERNAL_STORAGE
)

fun CropActivity.pickImageWithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSIONS)) {
		openPhotoPicker()
	} else {
		ActivityCompat.requestPermissions(
			this, PERMISSIONS,
			1
		)
	}
}

fun CropActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
	when (requestCode) {
		1 -> {
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				openPhotoPicker()
			}
		}
	}
}
