/*
 * Lets the user pick one photo, crop it with UCrop into a new JPEG under Pictures/Photo
 * Compressor, and then open the result in ImageDetailActivity. The flow is openPhotoPicker, then
 * the picker result in onActivityResult, then startCrop, then the UCrop result in onActivityResult
 * again. Two fields carry state between these steps: selectedPath holds the picked source, and
 * croppedFile holds the destination chosen before UCrop starts. The cropped file goes to the
 * detail screen as a sticky EventBus event, not as an Intent extra.
 */
package com.tortabex.imagecompressor.ui.crop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils

import androidx.appcompat.widget.Toolbar

import app.ui.base.BaseActivity
import app.detail.event.OpenImageDetailEvent
import app.permission.crop.onRequestPermissionsResult
import app.ads.mopub.AdsManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortabex.imagecompressor.R
import com.tortabex.imagecompressor.ui.image_detail.ImageDetailActivity
import com.yalantis.ucrop.UCrop

import kotlinx.android.synthetic.main.activity_crop_image.*

import org.greenrobot.eventbus.EventBus

import photo.picker.PhotoPicker
import photo.picker.PickerConfig

import unnamed.CropClickListener

import java.io.File

class CropActivity : BaseActivity() {
    /**
     * Empty means nothing is picked, and startCrop then shows an error instead of cropping.
     */
    private var selectedPath: String = ""
    /**
     * Set in startCrop before UCrop launches and read back when the crop result arrives, because
     * the result handler never looks at the returned Intent.
     */
    private var croppedFile: File? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_crop_image
    }

    override fun initViews(bundle: Bundle?) {
        btnSelectPhoto.setOnClickListener(CropClickListener(0, this))
        btnCrop.setOnClickListener(CropClickListener(1, this))

        AdsManager.loadBanner(adContainer)
    }

    override fun getToolbar(): Toolbar? {
        return toolBar
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return true
    }

    fun openPhotoPicker() {
        val picker = PhotoPicker.getInstance()
        // PickerConfig is shared static state, so clearing it here keeps earlier picks out of the
        // new session.
        PickerConfig.selection.clear()
        // Only a single photo can be cropped at a time
        PickerConfig.maxCount = 1
        // This request code must match the check in onActivityResult, or the pick is ignored.
        picker.start(this, 12345)
    }

    fun startCrop(activity: CropActivity) {
        if (TextUtils.isEmpty(selectedPath)) {
            SnackbarUtils.with(parentView).setMessage(activity.getString(R.string.error_no_selected_photo)).showError()
            return
        }
        val saveFolder =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val saveDirectory = File(saveFolder, "Photo Compressor")
        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs()
        }
        // The name is the current epoch time in milliseconds plus ".jpg", so each crop gets its
        // own file.
        val timeStamp = "${System.currentTimeMillis()}.jpg"
        val file = File(saveDirectory, timeStamp)
        croppedFile = file
        val sourceUri = Uri.fromFile(File(selectedPath))
        val destUri = Uri.fromFile(file)
        val uCrop = UCrop.of(sourceUri, destUri)
        uCrop.start(activity)
        FirebaseAnalytics.getInstance(activity).logEvent("CropImage", null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12345: photo picker result, 69: UCrop result
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Reset first, so a result with no extra or an empty list leaves no selection and
                // a later crop attempt shows the error.
                selectedPath = ""
                data.getStringArrayListExtra("SELECTED_PHOTOS")?.let {
                    // Only the first path is used, which matches maxCount = 1.
                    val src = it.firstOrNull()
                    if (src != null) {
                        selectedPath = src
                        Glide.with(this@CropActivity).asBitmap().load(src).into(ivImage)
                    }
                }
                LogUtils.e("Crop Image picked: $selectedPath")
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // If no destination was recorded, the crop result is dropped without opening the
            // detail screen.
            croppedFile?.let {
                // Sticky, so ImageDetailActivity still receives the file when it registers with
                // EventBus after being started.
                EventBus.getDefault().postSticky(OpenImageDetailEvent(it))
                startActivity(Intent(this, ImageDetailActivity::class.java))

                if (AdsManager.shouldShowAd()) {
                    AdsManager.loadInterstitial(this)
                }
            }

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The two-argument call resolves to the imported app.permission.crop function, not to this
        // three-argument override, so it does not recurse.
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }
}
