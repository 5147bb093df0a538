/*
 * Opens CompressImageActivity from MainActivity on any click, ignoring which view was clicked, so
 * one instance can serve several views.
 */
package app.main.list

import android.content.Intent
import android.view.View
import com.tortabex.imagecompressor.ui.compress_image.CompressImageActivity
import com.tortabex.imagecompressor.ui.main.MainActivity

class OpenCompressClickListener(private val activity: MainActivity) : View.OnClickListener {
	override fun onClick(v: View?) {
		activity.startActivity(Intent(activity, CompressImageActivity::class.java))
	}

}
