/*
 * Shows each CompressResult as a row with the source and compressed images side by side and their
 * sizes. Each view holder wires both thumbnails to ThumbnailClickListener once when it is created
 * and fills the views on every bind.
 */
package app.compress.result

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.base.BaseListAdapter
import app.ui.base.BaseViewHolder
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.tortabex.imagecompressor.R
import unnamed.ThumbnailClickListener

class CompressResultAdapter(
	list: MutableList<CompressResult> = mutableListOf()
) : BaseListAdapter<CompressResult>(list, R.layout.item_compress_result) {
	override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<CompressResult> {
		return CompressResultViewHolder(view)
	}

	inner class CompressResultViewHolder(view: View) : BaseViewHolder<CompressResult>(view) {
		init {
			// Each thumbnail gets its own listener; the two differ only in the first argument, 0
			// here and 1 below.
			view.findViewById<ImageView>(R.id.ivOrigin).setOnClickListener(
				ThumbnailClickListener(
					0,
					this,
					view
				)
			)
			view.findViewById<ImageView>(R.id.ivCompressed).setOnClickListener(
				ThumbnailClickListener(
					1,
					this,
					view
				)
			)
		}

		val adapter: CompressResultAdapter
			get() = this@CompressResultAdapter

		override fun bind(item: CompressResult?) {
			// A null item leaves the row's previous images and sizes in place.
			if (item == null) return
			Glide.with(itemView)
				.load(item.originFile.absolutePath)
				.into(itemView.findViewById<ImageView>(R.id.ivOrigin))

			Glide.with(itemView)
				.load(item.compressedFile.absolutePath)
				.into(itemView.findViewById<ImageView>(R.id.ivCompressed))

			itemView.findViewById<TextView>(R.id.tvOriginFile).text =
				FileUtils.getSize(item.originFile)
			// If compression grew the file, the source size is shown instead: a 300 KB source with
			// a 350 KB output shows 300 KB; equal lengths show the compressed file.
			itemView.findViewById<TextView>(R.id.tvCompressedFile).text =
				FileUtils.getSize(if (item.compressedFile.length() > item.originFile.length()) item.originFile else item.compressedFile)
		}

	}
}
