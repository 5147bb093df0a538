/*
 * Swaps the adapter's items for the new paths, then dispatches the precomputed diff, so rebound
 * rows read the new data.
 */
package app.main.list

import androidx.recyclerview.widget.DiffUtil
import io.reactivex.functions.Consumer

class DiffResultConsumer(
	private val adapter: PhotoListAdapter,
	private val photos: Collection<String>
) : Consumer<DiffUtil.DiffResult> {
	override fun accept(diffResult: DiffUtil.DiffResult) {
		adapter.items.clear()
		adapter.items.addAll(photos)
		diffResult.dispatchUpdatesTo(adapter)
	}

}
