package app.main.list

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import com.tortabex.imagecompressor.R
import com.tortabex.imagecompressor.ui.image_detail.ImageDetailActivity
import org.greenrobot.eventbus.EventBus
import app.detail.event.OpenImageDetailEvent
import java.io.File

class PhotoClickListener(
	private val holder: PhotoListAdapter.PhotoViewHolder,
	private val itemView: View?
) : View.OnClickListener {
	/**
	 * Returns without doing anything when the adapter has no item at the holder's current
	 * position.
	 */
	override fun onClick(view: View) {
		val photo =
			holder.adapter.getItem(holder.adapterPosition) ?: return
		// The Intent below carries no extras; the file reaches the detail screen only through this
		// sticky event, which the screen reads when it registers.
		EventBus.getDefault().postSticky(OpenImageDetailEvent(File(photo)))
		val activity = itemView!!.context as Activity
		// The transition name must match the shared element name the detail screen uses.
		val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
			activity,
			itemView.findViewById<ImageView>(R.id.ivCompressedPhoto),
			itemView.context.getString(R.string.transition_image)
		)
		itemView.context.startActivity(
			Intent(itemView.context, ImageDetailActivity::class.java),
			options.toBundle()
		)
	}

}
