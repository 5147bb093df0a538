/*
 * Asks the media scanner to index one file by absolute path, with no MIME type and no completion
 * callback; the call returns without waiting for the scan.
 */
package app.compress

import android.media.MediaScannerConnection
import com.tortabex.imagecompressor.ui.compress_image.CompressImageActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CompressImageActivity.scanFileCoroutine(file: File) {
  withContext(Dispatchers.IO) {
    MediaScannerConnection.scanFile(
        this@scanFileCoroutine.applicationContext,
        arrayOf(file.absolutePath),
        null,
        null
    )
  }
}
