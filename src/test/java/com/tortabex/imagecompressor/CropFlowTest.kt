/*
 * Drives CropActivity under Robolectric with native graphics: one photo is picked as in the
 * compress flow, the crop button opens UCropActivity, and its result is fed back so the screen
 * saves the crop into the photo folder and opens the detail screen through a sticky
 * OpenImageDetailEvent. Each test starts from a fresh event bus. Cancelling, cropping with nothing
 * picked and the permission request are covered too.
 */
package com.tortabex.imagecompressor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import app.detail.event.OpenImageDetailEvent
import com.tortabex.imagecompressor.ui.crop.CropActivity
import com.tortabex.imagecompressor.ui.image_detail.ImageDetailActivity
import com.yalantis.ucrop.UCropActivity
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import photo.picker.PhotoPickerActivity
import photo.picker.PickerConfig

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropFlowTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = resetEventBus()

    /**
     * Grants the permission first so the click goes straight to the picker, checks that the picker
     * limit is one photo, then answers the picker with RESULT_OK and the given paths; with no
     * paths the activity has nothing selected.
     */
    private fun startWithPick(vararg paths: String): CropActivity {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(CropActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnSelectPhoto).performClick()
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(1, PickerConfig.maxCount)
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putStringArrayListExtra("SELECTED_PHOTOS", arrayListOf(*paths)))
        return activity
    }

    @Test
    fun cropsThePickedPhotoIntoTheFolderAndOpensTheDetail() {
        val photo = writeJpeg(File(app.cacheDir, "wide.jpg"), 300, 200, 0xFF8E24AA.toInt())
        val activity = startWithPick(photo.path)

        activity.findViewById<View>(R.id.btnCrop).performClick()
        val crop = shadowOf(activity).nextStartedActivity
        assertEquals(UCropActivity::class.java.name, crop.component!!.className)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "CropImage" })

        // UCropActivity is run with the crop intent and finishes with RESULT_OK by itself; its
        // result intent is then delivered back to CropActivity.
        val cropScreen = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).resultCode)
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropScreen).resultIntent)

        // The detail screen gets the cropped output file, saved into the photo folder.
        assertEquals(ImageDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val cropped = EventBus.getDefault().getStickyEvent(OpenImageDetailEvent::class.java).file
        assertEquals(photoFolder(), cropped.parentFile)
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(cropped.path, size)
        // A 300x200 photo comes back as 200x200, a square as wide as the shorter side.
        assertEquals(200, size.outWidth)
        assertEquals(200, size.outHeight)
    }

    @Test
    fun aCancelledCropOpensNothing() {
        val photo = writeJpeg(File(app.cacheDir, "photo.jpg"), 50, 50, 0xFF8E24AA.toInt())
        val activity = startWithPick(photo.path)
        activity.findViewById<View>(R.id.btnCrop).performClick()
        // RESULT_CANCELED with a null intent must start nothing and post no detail event.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(EventBus.getDefault().getStickyEvent(OpenImageDetailEvent::class.java))
    }

    @Test
    fun cropWithNothingSelectedOnlyShowsAnError() {
        val activity = startWithPick()
        activity.findViewById<View>(R.id.btnCrop).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(showsText(activity.window.decorView, activity.getString(R.string.error_no_selected_photo)))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun selectingAsksForThePermissionThenOpensThePicker() {
        val activity = Robolectric.buildActivity(CropActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        activity.findViewById<View>(R.id.btnSelectPhoto).performClick()
        // This screen requests the permission with request code 1, not REQUEST_PICK, and opens the
        // picker with 12345 once granted.
        assertEquals(1, shadow.lastRequestedPermission.requestCode)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.nextStartedActivity.action)

        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Only a granted result opens the picker; a denial leaves nothing started.
        activity.onRequestPermissionsResult(1, permissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(shadow.nextStartedActivity)
        activity.onRequestPermissionsResult(1, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val request = shadow.nextStartedActivityForResult
        assertEquals(PhotoPickerActivity::class.java.name, request.intent.component!!.className)
        assertEquals(12345, request.requestCode)
    }
}
