/*
 * Drives CompressImageActivity end to end under Robolectric with native graphics: granting storage
 * permission, answering the photo picker with paths, starting compression, and reading the sticky
 * CompressResultsEvent that the result screen consumes. Each test starts with a fresh event bus
 * and cleared CompressSettings preferences, so the default quality and resolution apply. The
 * checks cover output size and folder, media scanning, the results list and its clicks, skipped or
 * failing inputs, the permission flow and the settings menu.
 */
package com.tortabex.imagecompressor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.compress.REQUEST_PICK
import app.compress.result.CompressResult
import app.compress.result.CompressResultsEvent
import app.detail.event.OpenImageDetailEvent
import app.prefs.CompressSettings
import com.blankj.utilcode.util.FileUtils
import com.tortabex.imagecompressor.ui.compress_image.CompressImageActivity
import com.tortabex.imagecompressor.ui.compress_result.CompressResultActivity
import com.tortabex.imagecompressor.ui.image_detail.ImageDetailActivity
import com.tortabex.imagecompressor.ui.settings.SettingsActivity
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowMediaScannerConnection
import photo.picker.PhotoPickerActivity
import photo.picker.PickerConfig

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompressFlowTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        resetEventBus()
        // Clearing and committing synchronously means settings left by another test cannot change
        // the expected sizes.
        CompressSettings.getInstance(app).preferences.edit().clear().commit()
    }

    private fun start() = Robolectric.buildActivity(CompressImageActivity::class.java).setup().get()

    /**
     * The permission is granted first so the click opens the picker at once; its intent is then
     * answered with RESULT_OK and the paths in the SELECTED_PHOTOS extra.
     */
    private fun pick(activity: CompressImageActivity, vararg paths: String) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.btnSelectPhoto).performClick()
        val picker = shadowOf(activity).nextStartedActivity
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putStringArrayListExtra("SELECTED_PHOTOS", arrayListOf(*paths)))
    }

    @Test
    fun compressesThePickedPhotosAndShowsTheResults() {
        val first = writeJpeg(File(app.cacheDir, "first.jpg"), 400, 300, 0xFFE53935.toInt())
        val second = writeJpeg(File(app.cacheDir, "second.jpg"), 200, 120, 0xFF1E88E5.toInt())
        val activity = start()
        pick(activity, first.path, second.path)
        // Right after picking two photos the progress label already reads 1/2, before any
        // compression has run.
        assertEquals("1/2", activity.findViewById<TextView>(R.id.tvProgress).text.toString())

        activity.findViewById<View>(R.id.btnStartCompress).performClick()
        var next: Intent? = null
        // The result screen is started only once compression finishes, so each pass takes the next
        // started activity until one is there.
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(CompressResultActivity::class.java.name, next!!.component!!.className)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "CompressImage" })

        // Default settings: quality 80, resolution 75%.
        val results = EventBus.getDefault().getStickyEvent(CompressResultsEvent::class.java).compressResults
        // The results keep the order in which the photos were picked.
        assertEquals(listOf(first, second), results.map { it.originFile })
        for ((origin, compressed) in results) {
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(compressed.path, size)
            val originSize = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(origin.path, originSize)
            // 75% with integer division: 400x300 must come out as 300x225 and 200x120 as 150x90.
            assertEquals(originSize.outWidth * 75 / 100, size.outWidth)
            assertEquals(originSize.outHeight * 75 / 100, size.outHeight)
            assertEquals(photoFolder(), compressed.parentFile)
            assertTrue(compressed.length() < origin.length())
            // Every output file must also have been handed to the media scanner.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(compressed.absolutePath))
        }

        // Built with no intent: the screen reads the sticky CompressResultsEvent, which is still
        // posted.
        val resultScreen = Robolectric.buildActivity(CompressResultActivity::class.java).setup().get()
        val list = resultScreen.findViewById<RecyclerView>(R.id.rvCompressedResult)
        idleUntil { list.childCount == 2 }
        val row = list.getChildAt(0)
        // Each row shows both sizes as FileUtils.getSize formats them.
        assertEquals(results[0].originFile.let { FileUtils.getSize(it) }, row.findViewById<TextView>(R.id.tvOriginFile).text.toString())
        assertEquals(FileUtils.getSize(results[0].compressedFile), row.findViewById<TextView>(R.id.tvCompressedFile).text.toString())
        assertTrue(showsText(resultScreen.window.decorView, resultScreen.getString(R.string.label_compressed_photo_location, photoFolder().absolutePath)))

        // A click on the compressed image opens the detail screen with that file in a sticky
        // OpenImageDetailEvent; a click on the origin image of the second row posts the second
        // source file instead.
        row.findViewById<View>(R.id.ivCompressed).performClick()
        assertEquals(ImageDetailActivity::class.java.name, shadowOf(resultScreen).nextStartedActivity.component!!.className)
        assertEquals(results[0].compressedFile, EventBus.getDefault().getStickyEvent(OpenImageDetailEvent::class.java).file)
        list.getChildAt(1).findViewById<View>(R.id.ivOrigin).performClick()
        assertEquals(second, EventBus.getDefault().getStickyEvent(OpenImageDetailEvent::class.java).file)
    }

    @Test
    fun resultsShowTheOriginSizeWhenCompressionGrewTheFile() {
        // These files are raw bytes, not images: only their sizes matter, 100 bytes in and 5000
        // out.
        val origin = File(app.cacheDir, "small.jpg").apply { writeBytes(ByteArray(100)) }
        val originSize = FileUtils.getSize(origin)
        val bigger = File(app.cacheDir, "big.jpg").apply { writeBytes(ByteArray(5000)) }
        EventBus.getDefault().postSticky(CompressResultsEvent(listOf(CompressResult(origin, bigger))))
        val list = Robolectric.buildActivity(CompressResultActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.rvCompressedResult)
        idleUntil { list.childCount == 1 }
        // When compression made the file bigger, the compressed column shows the origin size.
        assertEquals(originSize, list.getChildAt(0).findViewById<TextView>(R.id.tvCompressedFile).text.toString())
    }

    @Test
    fun missingPhotosAreSkippedButCountedAndFailuresDropped() {
        val photo = writeJpeg(File(app.cacheDir, "photo.jpg"), 40, 40, 0xFF43A047.toInt())
        val notAnImage = File(app.cacheDir, "notes.jpg").apply { writeText("not an image") }
        val gone = File(app.cacheDir, "gone.jpg").apply { writeText("soon deleted") }
        val activity = start()
        pick(activity, gone.path, notAnImage.path, photo.path)
        gone.delete()

        // compressPhoto returns null for a file that does not decode.
        assertNull(activity.compressPhoto(80, 75, notAnImage))
        activity.startCompression()
        idleUntil { shadowOf(activity).nextStartedActivity != null }
        // All three picks are counted as 3/3, yet only the real photo reaches the results.
        assertEquals("3/3", activity.findViewById<TextView>(R.id.tvProgress).text.toString())
        assertEquals(listOf(photo), EventBus.getDefault().getStickyEvent(CompressResultsEvent::class.java).compressResults.map { it.originFile })
    }

    @Test
    fun aPhotoAlreadyInTheFolderIsCompressedAndKept() {
        val saved = writeJpeg(File(photoFolder(), "saved.jpg"), 40, 40, 0xFF8E24AA.toInt())
        val bytes = saved.readBytes()
        // Resolution 50 on a 40x40 photo gives width 20; the source keeps its exact bytes even
        // though it sits inside the output folder.
        val compressed = start().compressPhoto(80, 50, saved)!!
        assertEquals(20, BitmapFactory.decodeFile(compressed.path).width)
        assertArrayEquals(bytes, saved.readBytes())
    }

    @Test
    fun startWithNothingSelectedOnlyShowsAnError() {
        val activity = start()
        activity.findViewById<View>(R.id.btnStartCompress).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(showsText(activity.window.decorView, activity.getString(R.string.error_no_selected_photo)))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun selectingAsksForThePermissionThenOpensThePicker() {
        val activity = start()
        val shadow = shadowOf(activity)
        activity.findViewById<View>(R.id.btnSelectPhoto).performClick()
        // Without the permission the click asks for it with REQUEST_PICK as the request code;
        // Robolectric records the request as a started activity with the REQUEST_PERMISSIONS
        // action.
        assertEquals(REQUEST_PICK, shadow.lastRequestedPermission.requestCode)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.nextStartedActivity.action)

        val permissions = arrayOf<String?>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(REQUEST_PICK, permissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denial opens nothing.
        assertNull(shadow.nextStartedActivity)

        // A path left from an earlier pick must be cleared when the picker opens, which also sets
        // the limit to 50 and uses request code 1324.
        PickerConfig.selection.add("/left/over.jpg")
        activity.onRequestPermissionsResult(REQUEST_PICK, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val request = shadow.nextStartedActivityForResult
        assertEquals(PhotoPickerActivity::class.java.name, request.intent.component!!.className)
        assertEquals(1324, request.requestCode)
        assertEquals(50, PickerConfig.maxCount)
        assertTrue(PickerConfig.selection.isEmpty())

        // Once the permission is held, the click skips the request and opens the picker directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.btnSelectPhoto).performClick()
        assertEquals(1324, shadow.nextStartedActivityForResult.requestCode)
    }

    @Test
    fun settingsMenuOpensSettings() {
        val activity = start()
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
