package app.permission.crop

import android.Manifest
import androidx.core.app.ActivityCompat
import com.tortabex.imagecompressor.ui.crop.CropActivity
import l.a.a_2

@JvmField
val PERMISSIONS = arrayOf(
	Manifest.permission.WRITE_EXTERNAL_STORAGE
)

/**
 * The request code 1 here must match the case in onRequestPermissionsResult, or the picker never
 * opens after a grant.
 */
fun CropActivity.pickImageWithPermissionCheck() {
	if (a_2.a(this, *PERMISSIONS)) {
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
			if (a_2.a(*grantResults)) {
				openPhotoPicker()
			}
		}
	}
}
