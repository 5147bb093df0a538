/*
 * Lets the user pick photos, preview the first one and compress them into the public Pictures
 * folder. openPhotoPicker starts the picker with request code 1324. onActivityResult fills
 * selectedPhotos with the picked paths that still exist on disk. startCompression refuses an empty
 * selection, logs an analytics event and hands off to compressAllCoroutine. compressPhoto does the
 * work for one file: it reads the dimensions, scales, writes a JPEG and renames it to a timestamp
 * name. Coroutines launched in this scope run on the main dispatcher under one Job that onDestroy
 * cancels.
 */
package com.tortabex.imagecompressor.ui.compress_image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import app.rx.ViewIds
import app.ui.base.BaseActivity
import app.compress.compressAllCoroutine
import app.compress.onRequestPermissionsResult
import app.compress.result.CompressResult
import app.ads.mopub.AdsManager

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortabex.imagecompressor.R
import com.tortabex.imagecompressor.ui.settings.SettingsActivity

import com.bumptech.glide.Glide

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import photo.picker.PhotoPicker
import photo.picker.PickerConfig
import unnamed.CompressImageClickListener

import java.io.File
import java.io.FileOutputStream

class CompressImageActivity : BaseActivity(), CoroutineScope {

    /**
     * Parent of every coroutine launched through this scope, so cancelling it in onDestroy stops
     * pending compression along with the screen.
     */
    private val job: Job = Job()

    /**
     * Coroutines launched here start on the main thread unless they switch dispatchers themselves.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    fun openPhotoPicker() {
        val picker = PhotoPicker.getInstance()
        // The picker's selection is shared static state, so it is cleared before each launch to
        // keep earlier picks from showing as selected again.
        PickerConfig.selection.clear()
        PickerConfig.maxCount = 50
        // This request code must match the branch in onActivityResult, or the picked photos are
        // never read.
        picker.start(this, 1324)
    }

    /**
     * Absolute paths of the current selection, replaced as a whole on each successful pick;
     * startCompression checks whether it is empty.
     */
    val selectedPhotos: MutableList<String> = ArrayList()

    val results: MutableList<CompressResult> = ArrayList()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only an OK result that carries data replaces the selection, so cancelling the picker
            // keeps the previous photos.
            1324 -> if (resultCode == Activity.RESULT_OK && data != null) {
                selectedPhotos.clear();
                // Paths whose files no longer exist are dropped. For example, if 3 photos are
                // picked and 1 has been deleted, the list holds 2 and the label reads "1/2". If
                // the extra is absent, the list stays empty.
                data.getStringArrayListExtra("SELECTED_PHOTOS")
                        ?.filter { File(it).exists() }
                        ?.let { selectedPhotos.addAll(it) }
                LogUtils.e("Image picked: $selectedPhotos");
                // On an empty result, the preview and the progress label keep their old values.
                selectedPhotos.firstOrNull()?.let {
                    loadImage(it)
                    findViewById<TextView>(ViewIds.tvProgress).text = "1/${selectedPhotos.size}"
                }
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.compress_image_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun getToolbar(): Toolbar = findViewById(ViewIds.toolBar)

    override fun getLayoutResId(): Int {
        return R.layout.activity_compress_image
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.action_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun isHomeAsUpEnabled(): Boolean = true


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The same results are also forwarded to the app.compress helper of this name, which takes
        // only the request code and the grant results.
        onRequestPermissionsResult(requestCode, grantResults);
    }

    fun startCompression() {
        if (selectedPhotos.isEmpty()) {
            // Shows an error snackbar on the root layout instead of starting when nothing is
            // selected.
            SnackbarUtils.with(findViewById<ConstraintLayout>(ViewIds.parentView)).setMessage(getString(R.string.error_no_selected_photo)).showError()
        } else {
            FirebaseAnalytics.getInstance(this).logEvent("CompressImage", null);
            // Starts the compression coroutine
            compressAllCoroutine()
        }
    }

    override fun initViews(bundle: Bundle?) {
        // Both buttons use one listener type, told apart by the integer passed along with this
        // activity.
        findViewById<Button>(ViewIds.btnSelectPhoto).setOnClickListener(CompressImageClickListener(0, this))
        findViewById<Button>(ViewIds.btnStartCompress).setOnClickListener(CompressImageClickListener(1, this))
        findViewById<FrameLayout>(ViewIds.adContainer).also {
            AdsManager.loadBanner(it)
        };
    }

    fun loadImage(path: String) {
        Glide.with(this).asDrawable().load(path).into(findViewById<ImageView>(ViewIds.ivImage))
    }

    /**
     * resolution is a percentage applied to each side, and photoQuality is passed to the JPEG
     * encoder. For example, a 4000x3000 source at 50 becomes 2000x1500, and integer division
     * truncates, so 333 at 50 gives 166. Any exception along the way, including the one from a
     * zero target size when resolution is 0, makes the method return null.
     */
    fun compressPhoto(photoQuality: Int, resolution: Int, file: File): File? {
        try {
            LogUtils.e("Compress photo, size: ${FileUtils.getSize(file)}")
            val bitmapOption = BitmapFactory.Options().apply {
                // The first decode reads only outWidth and outHeight without allocating pixels.
                // The full decode happens inside createScaledBitmap below.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(file.absolutePath, bitmapOption)
            LogUtils.e("width: ${bitmapOption.outWidth}, height: ${bitmapOption.outHeight}");
            // This same folder path is shown to the user by the result screen.
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Compressor")
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The output is always JPEG whatever the input format, which matches the .jpg name
            // given on rename.
            val imageType = Bitmap.CompressFormat.JPEG
            // The output is first written under the source file's name with a "compressed_" prefix,
            // so a source already in the folder is never overwritten before it is decoded; any file
            // of that name already in the folder is replaced, and the output is renamed below.
            val outputStream = FileOutputStream(
                    (dir.absolutePath + File.separator + "compressed_" + file.name).also {
                        val compressedImageFile = File(it)
                        val compressedImageDirectory = compressedImageFile.parentFile
                        if (!compressedImageDirectory.exists()) {
                            compressedImageDirectory.mkdirs()
                        }
                    }
            )
            try {
                Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.absolutePath),
                        bitmapOption.outWidth * resolution / 100,
                        bitmapOption.outHeight * resolution / 100, true)
                        .compress(imageType, photoQuality, outputStream)
            } finally {
                // The finally block closes the stream even when decoding or encoding throws. The
                // exception then reaches the outer catch.
                outputStream.flush()
                outputStream.close()
            }
            return file.let {
                val compressedImageFile = File(dir.absolutePath + File.separator + "compressed_" + it.name)
                // A millisecond timestamp name stops repeated runs on the same source from
                // overwriting each other. If the rename fails, the file keeps the prefixed name.
                val destinationFile = File(dir, "${System.currentTimeMillis()}.jpg")
                // Both paths are in the same folder, so this is a rename in place rather than a
                // copy.
                if (compressedImageFile.renameTo(destinationFile)) {
                    destinationFile
                } else {
                    compressedImageFile
                }
            }
        } catch (e: Exception) {
            return null;
        }
    }

}
