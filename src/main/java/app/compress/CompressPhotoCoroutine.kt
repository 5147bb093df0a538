/*
 * Runs the activity's compressPhoto on the IO dispatcher, suspending the caller, and passes back
 * its File or null.
 */
package app.compress

import com.tortabex.imagecompressor.ui.compress_image.CompressImageActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CompressImageActivity.compressPhotoCoroutine(quality: Int, resolution: Int, file: File): File? {
  return withContext(Dispatchers.IO) {
    this@compressPhotoCoroutine.compressPhoto(quality, resolution, file)
  }
}
