/*
 * Lists image paths as thumbnails and updates them by diff rather than by a full reload. setItems
 * runs DiffCalculator inside an Observable using applySchedulers, then DiffResultConsumer swaps in
 * the new items and dispatches the changes; tapping a thumbnail opens the detail screen through
 * PhotoClickListener.
 */
package app.main.list

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import app.rx.applySchedulers
import app.ui.base.BaseListAdapter
import app.ui.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.tortabex.imagecompressor.R
import io.reactivex.Observable

class PhotoListAdapter(list: MutableList<String> = mutableListOf()) :
	BaseListAdapter<String>(list, R.layout.item_compressed_photo) {
	override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<String> {
		return PhotoViewHolder(view)
	}

	override fun setItems(data: Collection<String>) {
		Observable.fromCallable(DiffCalculator(this, data))
			.applySchedulers()
			.doOnNext(DiffResultConsumer(this, data))
			.subscribe()
	}

	inner class PhotoViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
		/**
		 * The listener is attached once per holder and looks up its photo by the current adapter
		 * position at click time, so recycled rows need no rewiring.
		 */
		init {
			itemView.findViewById<ImageView>(R.id.ivCompressedPhoto)
				.setOnClickListener(
					PhotoClickListener(
						this,
						itemView
					)
				)
		}

		override fun bind(item: String?) {
			Glide.with(itemView)
				.asDrawable()
				.load(item)
				.into(itemView.findViewById<ImageView>(R.id.ivCompressedPhoto))
		}

		val adapter: PhotoListAdapter
			get() = this@PhotoListAdapter
	}

	inner class PhotoDiffCallback(
		private val oldPhotos: List<String>,
		private val newPhotos: List<String>
	) : DiffUtil.Callback() {
		override fun getOldListSize(): Int {
			return oldPhotos.size
		}

		override fun getNewListSize(): Int {
			return newPhotos.size
		}

		/**
		 * The path string is the identity: a path moving from index 2 to 0 counts as a move, not a
		 * removal plus an insertion. Out-of-range positions count as different.
		 */
		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			val oldPhoto =
				oldPhotos.getOrNull(oldItemPosition) ?: return false
			val newPhoto =
				newPhotos.getOrNull(newItemPosition) ?: return false
			return oldPhoto == newPhoto
		}

		/**
		 * Contents compare only the path, so a file rewritten under the same path is not reported
		 * as changed and its row is not rebound.
		 */
		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			val oldPhoto =
				oldPhotos.getOrNull(oldItemPosition) ?: return false
			val newPhoto =
				newPhotos.getOrNull(newItemPosition) ?: return false
			return oldPhoto == newPhoto
		}

	}
}
