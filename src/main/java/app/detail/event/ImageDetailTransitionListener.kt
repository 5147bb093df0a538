/*
 * Resumes ImageDetailActivity's postponed shared-element entry transition once Glide finishes the
 * image load, on success or failure alike.
 */
package app.detail.event

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tortabex.imagecompressor.ui.image_detail.ImageDetailActivity

class ImageDetailTransitionListener(private val activity: ImageDetailActivity) :
	RequestListener<Drawable> {
	override fun onResourceReady(
		resource: Drawable?,
		model: Any?,
		target: Target<Drawable>?,
		dataSource: DataSource?,
		isFirstResource: Boolean
	): Boolean {
		activity.supportStartPostponedEnterTransition()
		// Returning false lets Glide go on to set the drawable on the target as usual.
		return false
	}

	override fun onLoadFailed(
		e: GlideException?,
		model: Any?,
		target: Target<Drawable>?,
		isFirstResource: Boolean
	): Boolean {
		// A failed load resumes the postponed entry too, so the screen is not left waiting.
		activity.supportStartPostponedEnterTransition()
		// Returning false lets Glide pass the failure on to the target as well.
		return false
	}

}
