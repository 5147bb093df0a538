package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import app.rx.ViewIds
import app.detail.event.OpenImageDetailEvent
import app.compress.result.CompressResultAdapter
import com.tortabex.imagecompressor.R
import com.tortabex.imagecompressor.ui.image_detail.ImageDetailActivity
import org.greenrobot.eventbus.EventBus

// Opens the image detail screen for the original (0) or compressed (1) image of the clicked row.
class ThumbnailClickListener(val kind: Int, val holder: Any?, val view: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) {
            val holder = this.holder as CompressResultAdapter.CompressResultViewHolder
            // The item is looked up by the holder's position at click time, not at bind time; a
            // null item opens nothing.
            val result = holder.adapter.getItem(holder.adapterPosition)
            if (result != null) {
                // The Intent below carries no extras, so the chosen file reaches the detail screen
                // only through this sticky event, which is posted before the start.
                EventBus.getDefault().postSticky(OpenImageDetailEvent(result.originFile))
                val itemView = this.view as View
                // The shared element is this row's original thumbnail, paired by the transition
                // name string. The context must be an Activity or the cast throws.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as Activity, itemView.findViewById(ViewIds.ivOrigin) as ImageView, itemView.context.getString(R.string.transition_image))
                itemView.context.startActivity(Intent(itemView.context, ImageDetailActivity::class.java), options.toBundle())
            }
        } else if (kind == 1) {
            val holder = this.holder as CompressResultAdapter.CompressResultViewHolder
            val result = holder.adapter.getItem(holder.adapterPosition)
            if (result != null) {
                EventBus.getDefault().postSticky(OpenImageDetailEvent(result.compressedFile))
                val itemView = this.view as View
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as Activity, itemView.findViewById(ViewIds.ivCompressed) as ImageView, itemView.context.getString(R.string.transition_image))
                itemView.context.startActivity(Intent(itemView.context, ImageDetailActivity::class.java), options.toBundle())
            }
        } else {
            // Any kind other than 0 or 1 throws.
            throw NullPointerException()
        }
    }
}
