/*
 * Launches MainActivity through its full setup, checks the application singleton and four main
 * views, then draws the window into a bitmap and saves it as a PNG.
 */
package com.tortabex.imagecompressor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.tortabex.imagecompressor.ui.main.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as the launcher does and writes a PNG of the main screen; the README's start
 * command runs this test alone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun appStartsOnTheMainScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs work posted to the main looper before the checks and the drawing.
        shadowOf(Looper.getMainLooper()).idle()

        // MyApplication.instance has to be the very object Robolectric created as the application.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.instance)
        for (id in intArrayOf(R.id.toolBar, R.id.rvCompressedPhotos, R.id.fabCompress, R.id.tvLocation)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target", "main-screen.png").absoluteFile
        // PNG is lossless, so the quality of 100 is ignored; use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot of the main screen: $file")
    }
}
