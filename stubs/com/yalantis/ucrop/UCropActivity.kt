// Small replacement for UCrop's crop screen: crops the source image to its centred square, writes
// it as a JPEG to the destination and returns RESULT_OK; an unreadable source cancels.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.FileOutputStream

class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)!!
        val destination = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        val bitmap = BitmapFactory.decodeFile(source.path)
        if (bitmap == null) {
            setResult(RESULT_CANCELED)
        } else {
            val side = minOf(bitmap.width, bitmap.height)
            val crop = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
            FileOutputStream(destination.path).use { crop.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
        }
        finish()
    }
}
