/*
 * Compresses every selected photo in a coroutine on the main dispatcher, handing each file's
 * compression and media scan to IO-dispatched helpers, then opens the result screen. The photo and
 * compress buttons are made unclickable and the progress bar is shown for the whole run, then
 * restored. Pairs of source and output files collect in the activity's results list, which is
 * cleared at the start. A copy of that list is posted as a sticky event before the result activity
 * starts.
 */
package app.compress

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.compress.result.CompressResult
import app.compress.result.CompressResultsEvent
import app.prefs.CompressSettings
import com.blankj.utilcode.util.LogUtils
import com.tortabex.imagecompressor.R
import com.tortabex.imagecompressor.ui.compress_image.CompressImageActivity
import com.tortabex.imagecompressor.ui.compress_result.CompressResultActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

fun CompressImageActivity.compressAllCoroutine() = GlobalScope.launch(Dispatchers.Main) {
  val beginTime = System.currentTimeMillis()

  val btnSelectPhoto: Button = this@compressAllCoroutine.findViewById(R.id.btnSelectPhoto)
  btnSelectPhoto.isClickable = false

  val btnStartCompress: Button = this@compressAllCoroutine.findViewById(R.id.btnStartCompress)
  btnStartCompress.isClickable = false

  val progressBar: ProgressBar = this@compressAllCoroutine.findViewById(R.id.progressBar)
  progressBar.visibility = View.VISIBLE

  // Both settings are read once, so a change made during the run does not apply to it; unset
  // values come back as 80 and 75.
  val quality = CompressSettings.getInstance(this@compressAllCoroutine.applicationContext).compressQuality

  val resolution = CompressSettings.getInstance(this@compressAllCoroutine.applicationContext).resolution

  this@compressAllCoroutine.results.clear()

  val totalSize = this@compressAllCoroutine.selectedPhotos.size

  var index = 0

  // Compress each selected photo in turn; missing files are skipped but still counted.
  for (position in 0 until this@compressAllCoroutine.selectedPhotos.size) {
    // With three photos where the second is missing, the text reads 1/3, 2/3, 3/3, while results
    // ends with two entries.
    index++

    val tvProgress: TextView = this@compressAllCoroutine.findViewById(R.id.tvProgress)
    tvProgress.text = "$index/$totalSize"

    val nameFile = this@compressAllCoroutine.selectedPhotos[position]

    this@compressAllCoroutine.loadImage(nameFile)

    val from = File(nameFile)

    if (!from.exists()) {
      continue
    }

    val imageFile = this@compressAllCoroutine.compressPhotoCoroutine(quality, resolution, from)

    // A null result adds no entry and triggers no media scan.
    if (null != imageFile) {
      this@compressAllCoroutine.scanFileCoroutine(imageFile)

      this@compressAllCoroutine.results.add(CompressResult(from, imageFile))
    }
  }

  // Measured from before the buttons were disabled, so it includes every load, compression and
  // scan in the loop.
  val totalTime = System.currentTimeMillis() - beginTime

  LogUtils.e("total time: ${totalTime}ms")

  btnSelectPhoto.isClickable = true

  btnStartCompress.isClickable = true

  progressBar.visibility = View.GONE

  // A copy is posted, so a later clear of results leaves what the result screen receives
  // unchanged. Sticky, as the result screen registers only after this post.
  EventBus.getDefault().postSticky(CompressResultsEvent(this@compressAllCoroutine.results.toMutableList()))

  this@compressAllCoroutine.startActivity(Intent(this@compressAllCoroutine, CompressResultActivity::class.java))
}
