/*
 * Checks MainActivity: the grid of files in the photo folder, its reload on resume and empty
 * label, the floating button and drawer items, and the back press that may show the promotion
 * dialog. PromotionManager is also tested directly with JSON built by appJson, for installed apps,
 * country lists, empty input and malformed input.
 */
package com.tortabex.imagecompressor

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonSyntaxException
import com.tortabex.imagecompressor.ui.compress_image.CompressImageActivity
import com.tortabex.imagecompressor.ui.crop.CropActivity
import com.tortabex.imagecompressor.ui.main.MainActivity
import com.tortabex.imagecompressor.utils.promotion.PromotionManager
import com.tortabex.imagecompressor.utils.promotion.RemoteConfigManager
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds a JSON array with one app object per pair; a null countries value is interpolated as
     * the JSON literal null, and a string is inserted as raw JSON. For example, ("a", null) gives
     * an object with package_name a, name App a and countries null.
     */
    private fun appJson(vararg apps: Pair<String, String?>) = apps.joinToString(",", "[", "]") { (pkg, countries) ->
        """{"name":"App $pkg","package_name":"$pkg","icon":"","text":"Try it","image":[],"countries":$countries}"""
    }

    @Test
    fun listsTheFolderNewestNameFirstAndReloadsOnResume() {
        // Each file holds its own name as text; they are not images, as only the listing is
        // tested. They are written as 100, 300, 200 so the sorted order cannot match the write
        // order.
        for (name in listOf("100.jpg", "300.jpg", "200.jpg")) File(photoFolder().apply { mkdirs() }, name).writeText(name)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idleUntil { activity.compressedPhotoAdapter.itemCount == 3 }
        // Listed by name, descending: 300, 200, 100.
        assertEquals(listOf("300.jpg", "200.jpg", "100.jpg"), activity.compressedPhotoAdapter.items.map { File(it).name })
        assertEquals(photoFolder().absolutePath, activity.findViewById<TextView>(R.id.tvLocation).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvEmpty).visibility)

        File(photoFolder(), "400.jpg").writeText("new")
        // Pausing and resuming reloads the folder, so 400.jpg, written after setup, comes first.
        controller.pause().resume()
        idleUntil { activity.compressedPhotoAdapter.itemCount == 4 }
        assertEquals("400.jpg", File(activity.compressedPhotoAdapter.items[0]).name)
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.rvCompressedPhotos).adapter!!.itemCount)
    }

    @Test
    fun showsTheEmptyLabelWhenTheFolderCannotBeListed() {
        photoFolder().parentFile!!.mkdirs()
        // A plain file sits where the folder should be, so listing fails and the empty label
        // appears.
        photoFolder().writeText("a file where the folder should be")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
    }

    @Test
    fun fabAndDrawerOpenScreensAndContact() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        activity.findViewById<View>(R.id.fabCompress).performClick()
        assertEquals(CompressImageActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        val menu = activity.findViewById<NavigationView>(R.id.navigationView).menu
        // Drawer items are fired directly through the menu, with no drawer opened.
        menu.performIdentifierAction(R.id.action_compress, 0)
        assertEquals(CompressImageActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        menu.performIdentifierAction(R.id.action_crop, 0)
        assertEquals(CropActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        menu.performIdentifierAction(R.id.action_contact, 0)
        val chooser = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The contact item sends a chooser wrapping an email intent whose subject is the app name.
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("message/rfc822", email.type)
        assertEquals(activity.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "ContactSupport" })
    }

    @Test
    fun backWithoutPromotedAppsFinishes() {
        // The app's own default promotes nothing.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun backWithPromotedAppsShowsTheDialog() {
        // Replaces the promotion manager on the shared singleton with two apps that have no
        // country list, before the activity is built.
        RemoteConfigManager.INSTANCE.promotionManager = PromotionManager(appJson("com.example.one" to null, "com.example.two" to null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.onBackPressed()
        var dialog: Dialog = ShadowDialog.getLatestDialog()
        idleUntil { dialog.findViewById<RecyclerView>(R.id.recyclerViewAppList).childCount > 0 }
        assertEquals(2, dialog.findViewById<RecyclerView>(R.id.recyclerViewAppList).adapter!!.itemCount)
        assertTrue(showsText(dialog.window!!.decorView, "App com.example.one"))
        // Cancel closes the dialog and keeps the activity.
        dialog.findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        dialog = ShadowDialog.getLatestDialog()
        idleUntil { dialog.findViewById<RecyclerView>(R.id.recyclerViewAppList).childCount > 0 }
        // Install opens the store page of the first app and still keeps the activity.
        dialog.findViewById<View>(R.id.btnInstall).performClick()
        assertEquals("market://details?id=com.example.one", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        // Of the three buttons, only Exit finishes the activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnExit).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun promotionSkipsInstalledAppsAndOtherLanguages() {
        // English locale: the app listing only fr is skipped, the installed package is skipped,
        // and the one listing en is the single row left.
        Locale.setDefault(Locale.ENGLISH)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.installed" })
        val manager = PromotionManager(
            appJson("com.example.installed" to null, "com.example.french" to "[\"fr\"]", "com.example.english" to "[\"en\",\"fr\"]")
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The lambda is the no-apps callback; it throws here because one app remains.
        manager.showDialog(activity) { throw AssertionError("apps are left to promote") }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerViewAppList)
        assertEquals(1, list.adapter!!.itemCount)

        var noApp = 0
        // Both an all-filtered list and an empty string call the no-apps callback, once each.
        PromotionManager(appJson("com.example.installed" to null, "com.example.french" to "[\"fr\"]")).showDialog(activity) { noApp++ }
        PromotionManager("").showDialog(activity) { noApp++ }
        assertEquals(2, noApp)
    }

    @Test(expected = JsonSyntaxException::class)
    fun malformedPromotionJsonThrows() {
        // Malformed JSON throws from the constructor itself, before any dialog is asked for.
        PromotionManager("[{\"name\":")
    }
}
