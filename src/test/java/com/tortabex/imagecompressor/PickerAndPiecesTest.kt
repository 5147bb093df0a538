/*
 * Robolectric tests of the photo picker screen and of small callback classes from the unnamed
 * package, each called directly. The picker and document tests share the static PickerConfig
 * selection and maxCount, so each test clears the selection and sets the limit before acting. The
 * picker test puts three images into MediaStore, waits for the grid to fill, clicks cells and then
 * the done button, and reads the result intent. The other tests build one object each and check
 * what it returns or changes.
 */
package com.tortabex.imagecompressor

import android.app.Activity
import android.content.ContentValues
import android.graphics.Color
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import droidninja.filepicker.adapters.FileAdapterListener
import droidninja.filepicker.adapters.FileListAdapter
import droidninja.filepicker.adapters.PhotoGridAdapter
import droidninja.filepicker.models.Document
import droidninja.filepicker.views.SmoothCheckBox
import java.io.File
import java.io.IOException
import java.time.Duration
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import photo.picker.PhotoPickerActivity
import photo.picker.PickerConfig
import unnamed.DocumentClickListener
import unnamed.ReflectiveThrowableFactory
import unnamed.StateFoldStep
import unnamed.ThreadState
import unnamed.TranslucentPrimaryColorProvider

@RunWith(RobolectricTestRunner::class)
class PickerAndPiecesTest {
    /**
     * This is read on each use, so it always gives the application Robolectric set up for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * This is a depth-first search that checks the view itself before its children, in index
     * order, and returns the first view of the type, or null when none matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** MediaStore names the files it is given "a-<number>.jpg". */
    private fun picked(paths: List<String>) = paths.map { File(it).name.substringBefore('-') }

    /**
     * Advancing the main looper's clock by one second lets the SmoothCheckBox value animators
     * started by a toggle run to their end before colours are read.
     */
    private fun idleAnimations() = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun pickerListsTheDeviceImagesAndReturnsUpToMaxCountPicks() {
        for (name in listOf("c.jpg", "b.jpg", "a.jpg")) {
            app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            })
        }
        // PickerConfig is static and shared across tests, so the selection is emptied and the
        // limit is set before the activity reads them.
        PickerConfig.selection.clear()
        PickerConfig.maxCount = 2

        val picker = Robolectric.buildActivity(PhotoPickerActivity::class.java).setup().get()
        val grid = find(picker.window.decorView, RecyclerView::class.java)!!
        // This polls the main looper until the grid shows a child for each of the three inserted
        // images.
        idleUntil { grid.childCount == 3 }
        // With maxCount 2, clicking positions 0, 2 and 1 picks a and c and refuses b as a third
        // pick. The expected ["a", "c"] therefore holds only if the grid lists the images as a, b,
        // c.
        for (position in listOf(0, 2, 1)) {
            grid.getChildAt(position).performClick()
            idleAnimations()
        }
        assertEquals(listOf("a", "c"), picked(PickerConfig.selection))
        // After the one-second idle the tick animation has finished, so the floor colour must
        // equal the checked colour.
        val box = (grid.findViewHolderForAdapterPosition(0) as PhotoGridAdapter.MediaViewHolder).checkBox
        assertTrue(box.isChecked)
        assertEquals(box.checkedColor, box.floorColor)

        // A second click on position 0 unpicks a and leaves c, and the box's floor colour goes
        // back to FLOOR_UNCHECKED_COLOR.
        grid.getChildAt(0).performClick()
        idleAnimations()
        assertEquals(listOf("c"), picked(PickerConfig.selection))
        // The holder is looked up again because the change notification may have rebound position
        // 0.
        val unchecked = (grid.findViewHolderForAdapterPosition(0) as PhotoGridAdapter.MediaViewHolder).checkBox
        assertTrue(!unchecked.isChecked && unchecked.floorColor == SmoothCheckBox.FLOOR_UNCHECKED_COLOR)

        // The first Button found in the window is the one that returns the selection under
        // SELECTED_PHOTOS.
        find(picker.window.decorView, Button::class.java)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(listOf("c"), picked(shadowOf(picker).resultIntent.getStringArrayListExtra("SELECTED_PHOTOS")!!))
    }

    @Test
    fun documentClickTogglesTheDocumentAndTellsTheListener() {
        PickerConfig.selection.clear()
        PickerConfig.maxCount = 1
        var told = 0
        val listener = object : FileAdapterListener { override fun onItemSelected() { told++ } }
        // With maxCount 1, a.pdf is picked and b.pdf is refused as a second pick. Clicking a.pdf
        // again removes it. The listener is told on all three clicks, the refused one included, so
        // told ends at 3.
        DocumentClickListener(1, FileListAdapter(), Document("/sdcard/a.pdf"), listener).onClick(null)
        DocumentClickListener(0, FileListAdapter(), Document("/sdcard/b.pdf"), listener).onClick(null)
        assertEquals(listOf("/sdcard/a.pdf"), PickerConfig.selection)
        DocumentClickListener(0, FileListAdapter(), Document("/sdcard/a.pdf"), listener).onClick(null)
        assertTrue(PickerConfig.selection.isEmpty())
        assertEquals(3, told)
    }

    /**
     * This element swaps its value into a ThreadLocal. updateThreadContext installs the value and
     * returns the previous one, and restoreThreadContext puts back whatever state it is handed.
     */
    private class Tagged(override val key: CoroutineContext.Key<*>, private val value: String, private val local: ThreadLocal<String>) :
        ThreadContextElement<String?> {
        override fun updateThreadContext(context: CoroutineContext): String? = local.get().also { local.set(value) }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String?) = local.set(oldState)
    }

    @Test
    fun stateFoldUpdatesThenRestoresTheThreadContext() {
        val first = ThreadLocal<String>().apply { set("old 1") }
        val second = ThreadLocal<String>().apply { set("old 2") }
        // The CoroutineName in the middle is not a thread element, so both fold steps must pass
        // over it. Each Tagged gets its own anonymous key so that + keeps both instead of
        // replacing one.
        val context = Tagged(object : CoroutineContext.Key<Tagged> {}, "new 1", first) + CoroutineName("not a thread element") +
            Tagged(object : CoroutineContext.Key<Tagged> {}, "new 2", second)
        @Suppress("UNCHECKED_CAST")
        val update = StateFoldStep.UPDATE_STEP as (ThreadState, CoroutineContext.Element) -> ThreadState
        @Suppress("UNCHECKED_CAST")
        val restore = StateFoldStep.RESTORE_STEP as (ThreadState, CoroutineContext.Element) -> ThreadState

        // The state is sized for the two thread elements. After the update fold its index has
        // counted both, and its values hold the previous ThreadLocal contents.
        val state = context.fold(ThreadState(context, 2), update)
        assertEquals(2, state.index)
        assertEquals(listOf("new 1", "new 2"), listOf(first.get(), second.get()))
        assertEquals(setOf("old 1", "old 2"), state.values.toSet())

        // The index is reset to 0 so that the restore fold reads the saved values again from the
        // start.
        state.index = 0
        context.fold(state, restore)
        assertEquals(listOf("old 1", "old 2"), listOf(first.get(), second.get()))
    }

    @Test
    fun throwableFactoryBuildsEachConstructorModeAroundTheCause() {
        val cause = IOException("disk full")
        // Mode 0 passes the cause's message and the cause, mode 1 passes only the cause, and mode
        // 2 calls a no-argument constructor and attaches the cause afterwards. A constructor that
        // does not fit its mode gives null rather than throwing.
        val withMessage = ReflectiveThrowableFactory(0, IllegalStateException::class.java.getConstructor(String::class.java, Throwable::class.java))(cause)!!
        assertEquals("disk full", withMessage.message)
        assertSame(cause, withMessage.cause)
        val withCause = ReflectiveThrowableFactory(1, RuntimeException::class.java.getConstructor(Throwable::class.java))(cause)!!
        assertSame(cause, withCause.cause)
        val bare = ReflectiveThrowableFactory(2, IllegalArgumentException::class.java.getConstructor())(cause)!!
        assertTrue(bare is IllegalArgumentException && bare.cause === cause)
        assertNull(ReflectiveThrowableFactory(1, IllegalArgumentException::class.java.getConstructor())(cause))
    }

    @Test
    fun primaryColourProviderGivesThePrimaryOrItAtTwelvePercent() {
        val themed = ContextThemeWrapper(app, R.style.AppTheme)
        val primary = app.getColor(R.color.colorPrimary)
        assertEquals(primary, TranslucentPrimaryColorProvider(0, themed).invoke())
        // Mode 1 keeps the primary colour's RGB and sets alpha to 30, which is 30/255, about 11.8
        // percent.
        assertEquals(Color.argb(30, Color.red(primary), Color.green(primary), Color.blue(primary)), TranslucentPrimaryColorProvider(1, themed).invoke())
    }
}
