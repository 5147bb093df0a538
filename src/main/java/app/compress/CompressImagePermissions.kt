/*
 * Opens CompressImageActivity's photo picker once write-storage permission is held, otherwise
 * requests it under REQUEST_PICK; the activity must forward its permission result to
 * onRequestPermissionsResult to continue.
 */
package app.compress

import android.Manifest
import androidx.core.app.ActivityCompat
import com.tortabex.imagecompressor.ui.compress_image.CompressImageActivity
import permissions.dispatcher.PermissionUtils

@JvmField
val PERMISSIONS = arrayOf(
	Manifest.permission.WRITE_EXTERNAL_STORAGE
)
const val REQUEST_PICK = 0

fun CompressImageActivity.pickImageWithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSIONS)) {
		openPhotoPicker()
	} else {
		ActivityCompat.requestPermissions(
			this, PERMISSIONS,
			REQUEST_PICK
		)
	}
}

fun CompressImageActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
	when (requestCode) {
		REQUEST_PICK -> {
			// A denial ends the flow here; the picker opens only when every result is a grant.
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				openPhotoPicker()
			}
		}
	}
}
