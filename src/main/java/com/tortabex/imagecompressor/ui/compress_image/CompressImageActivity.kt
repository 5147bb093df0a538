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
import app.compress.CompressAllCoroutine
import app.image.compressor.ui.compress.onPermissionResult
import app.compress.result.CompressResult
import app.ads.mopub.AdsManager

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortabex.imagecompressor.R
import com.tortabex.imagecompressor.ui.settings.SettingsActivity

import g.b.f_2

import h.a.A
import h.a.M
import h.a.O
import h.a.Q
import h.a.U
import h.a.V
import h.a.Z
import h.a.a_2
import h.a.k_2
import h.a.p
import h.a.r

import java.io.File
import java.io.FileOutputStream

class CompressImageActivity : BaseActivity(), p {

    private val job: M = O(null)

    override fun c(): f_2 = job + A.b()

    fun openPhotoPicker() {
        val picker = e.a.b_2.a()
        e.a.f_2.r.s()
        e.a.f_2.a = 50
        // 1324 must match the request code checked in onActivityResult, or the picked photos are
        // never read.
        picker.a(this, 1324)
    }

    val selectedPhotos: MutableList<String> = ArrayList()

    val results: MutableList<CompressResult> = ArrayList()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1324 -> if (resultCode == Activity.RESULT_OK && data != null) {
                // A new pick replaces the previous selection rather than adding to it.
                selectedPhotos.clear();
                // Paths whose files no longer exist are dropped. If none remain, the preview and
                // progress text keep their old values.
                data.getStringArrayListExtra("SELECTED_PHOTOS")
                        ?.filter { File(it).exists() }
                        ?.let { selectedPhotos.addAll(it) }
                LogUtils.e("Image picked: $selectedPhotos");
                selectedPhotos.firstOrNull()?.let {
                    loadImage(it)
                    // Progress starts at the first photo, e.g. three files picked gives "1/3".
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
        (job as Q).a(null as Throwable?)
    }

    override val toolbar: Toolbar
        get() = findViewById(ViewIds.toolBar)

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
        onPermissionResult(this, requestCode, grantResults);
    }

    private fun startCompression() {
        // With nothing selected, only an error snackbar is shown and no compression starts.
        if (selectedPhotos.isEmpty()) {
            SnackbarUtils.with(findViewById<ConstraintLayout>(ViewIds.parentView)).setMessage(getString(R.string.error_no_selected_photo)).showError()
        } else {
            FirebaseAnalytics.getInstance(this).a("CompressImage", null);
            // Starts the compression coroutine in this activity's scope
            val dispatcher: V = A.b()
            val compressAll = CompressAllCoroutine(this, null)
            val start = r.DEFAULT
            val newContext: f_2 = k_2.a(this, dispatcher)
            val coroutine: a_2<Unit> = if (start.isLazy) {
                U(newContext, compressAll)
            } else {
                Z(newContext, true)
            }
            coroutine.n()
            start.invoke(compressAll, coroutine, coroutine)
        }
    }

    override fun initViews(bundle: Bundle?) {
        findViewById<Button>(ViewIds.btnSelectPhoto).setOnClickListener { openPhotoPicker() }
        findViewById<Button>(ViewIds.btnStartCompress).setOnClickListener { startCompression() }
        findViewById<FrameLayout>(ViewIds.adContainer).also {
            AdsManager.loadBanner(it)
        };
    }

    fun loadImage(path: String) {
        val request = c.c.a.c_2.a(this).c()
        request.F = path
        request.L = true
        request.a(findViewById<ImageView>(ViewIds.ivImage))
    }

    /**
     * photoQuality goes to Bitmap.compress as JPEG quality, 0 to 100. resolution is a percentage
     * of the original size, e.g. 4000x3000 at 50 gives 2000x1500, and integer division rounds
     * down. Any exception makes this return null.
     */
    fun compressPhoto(photoQuality: Int, resolution: Int, file: File): File? {
        try {
            LogUtils.e("Compress photo, size: ${FileUtils.getFileSize(file)}")
            // Only the dimensions are decoded, with no pixel memory allocated. If decoding fails,
            // outWidth and outHeight are -1, so the target size ends up 0.
            val bitmapOption = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(file.absolutePath, bitmapOption)
            LogUtils.e("width: ${bitmapOption.outWidth}, height: ${bitmapOption.outHeight}");
            // This is the same public Pictures folder that CompressResultActivity reports to the
            // user.
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Compressor")
            if (!dir.exists()) {
                dir.mkdirs();
            }
            val compressFormat = Bitmap.CompressFormat.JPEG
            val path = cacheDir.path + File.separator + "images"
            val imageType = Bitmap.CompressFormat.JPEG
            // The output is first written under the source file's name, replacing any file of that
            // name already in the folder, and renamed below.
            val outputStream = FileOutputStream(
                    (dir.absolutePath + File.separator + file.name).also {
                        val compressedImageFile = File(it)
                        val compressedImageDirectory = compressedImageFile.parentFile
                        if (!compressedImageDirectory.exists()) {
                            compressedImageDirectory.mkdirs()
                        }
                    }
            )
            // The finally block closes the stream even when compression throws; that exception
            // then reaches the outer catch and null is returned.
            try {
                c.e.b.c.r.f_2.a(file,
                        bitmapOption.outWidth * resolution / 100,
                        bitmapOption.outHeight * resolution / 100)
                        .compress(imageType, photoQuality, outputStream)
            } finally {
                outputStream.flush()
                outputStream.close()
            }
            return file.let {
                val compressedImageFile = File(dir.absolutePath + File.separator + it.name)
                // A millisecond timestamp name stops repeated runs on the same source from
                // overwriting each other. If the rename fails, the file keeps the source name.
                val destinationFile = File(dir, "${System.currentTimeMillis()}.jpg")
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
