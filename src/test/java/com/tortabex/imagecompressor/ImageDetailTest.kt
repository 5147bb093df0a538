/*
 * Checks the detail screen: a click in the main grid posts the file in a sticky
 * OpenImageDetailEvent, and ImageDetailActivity takes that event, shows the photo with a banner
 * ad, finishes on navigate up and unregisters from the event bus when destroyed. A last test
 * clicks a row with no item bound.
 */
package com.tortabex.imagecompressor

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.detail.event.OpenImageDetailEvent
import app.main.list.PhotoListAdapter
import com.google.android.gms.ads.AdView
import com.tortabex.imagecompressor.ui.image_detail.ImageDetailActivity
import com.tortabex.imagecompressor.ui.main.MainActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageDetailTest {

    @Before
    fun setUp() = resetEventBus()

    @Test
    fun aClickOnTheMainGridShowsThatPhoto() {
        // Names sort newest first, so 2.jpg, the green one, is the first child of the grid.
        writeJpeg(File(photoFolder(), "1.jpg"), 60, 60, Color.RED)
        val green = writeJpeg(File(photoFolder(), "2.jpg"), 60, 60, Color.GREEN)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = main.findViewById<RecyclerView>(R.id.rvCompressedPhotos)
        idleUntil { grid.childCount == 2 }

        grid.getChildAt(0).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ImageDetailActivity::class.java.name, started.component!!.className)
        assertEquals(green, EventBus.getDefault().getStickyEvent(OpenImageDetailEvent::class.java).file)

        val controller = Robolectric.buildActivity(ImageDetailActivity::class.java, started).setup()
        val detail = controller.get()
        // The detail screen removes the sticky event once it has taken the file.
        assertNull(EventBus.getDefault().getStickyEvent(OpenImageDetailEvent::class.java))
        val image = detail.findViewById<ImageView>(R.id.ivImageDetail)
        idleUntil { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        // JPEG is lossy, so the centre pixel is checked against ranges instead of exact green.
        assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 80)
        // The banner is loaded into adContainer as an AdMob AdView.
        idleUntil { detail.findViewById<FrameLayout>(R.id.adContainer).getChildAt(0) is AdView }

        assertTrue(detail.onSupportNavigateUp())
        assertTrue(detail.isFinishing)
        controller.destroy()
        assertTrue(!EventBus.getDefault().isRegistered(detail))
    }

    @Test
    fun aClickWithNoItemDoesNothing() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A holder created without binding has no item, so its click must neither start an
        // activity nor post an event.
        val adapter = PhotoListAdapter()
        val unbound = adapter.createViewHolder(View.inflate(main, R.layout.item_compressed_photo, null), 0)
        unbound.itemView.performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        assertNull(EventBus.getDefault().getStickyEvent(OpenImageDetailEvent::class.java))
    }
}
