// Small replacement for the picker's media adapter: a grid of images, each with a SmoothCheckBox;
// a tap goes through MediaClickListener to the toggle onItemClicked().
package droidninja.filepicker.adapters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import droidninja.filepicker.models.Media
import droidninja.filepicker.views.SmoothCheckBox
import photo.picker.PickerConfig
import unnamed.MediaClickListener

class PhotoGridAdapter(private val medias: List<Media>, private val listener: FileAdapterListener) :
    RecyclerView.Adapter<PhotoGridAdapter.MediaViewHolder>() {
    class MediaViewHolder(view: FrameLayout, val imageView: ImageView, val checkBox: SmoothCheckBox) :
        RecyclerView.ViewHolder(view)

    override fun getItemCount() = medias.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val size = parent.resources.displayMetrics.widthPixels / 3
        val frame = FrameLayout(parent.context)
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        val imageView = ImageView(parent.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        frame.addView(imageView)
        val checkBox = SmoothCheckBox(parent.context)
        frame.addView(checkBox, FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP or Gravity.END))
        return MediaViewHolder(frame, imageView, checkBox)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val media = medias[position]
        Glide.with(holder.imageView).load(media.path).into(holder.imageView)
        holder.checkBox.setChecked(PickerConfig.selection.contains(media.path))
        holder.itemView.setOnClickListener(MediaClickListener(0, this, listener, media))
    }

    companion object {
        @JvmStatic
        fun onItemClicked(adapter: PhotoGridAdapter, listener: FileAdapterListener, media: Media) {
            PickerConfig.toggle(media.path)
            adapter.notifyItemChanged(adapter.medias.indexOf(media))
            listener.onItemSelected()
        }
    }
}
