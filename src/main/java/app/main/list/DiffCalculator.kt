/*
 * Computes, as a Callable, the DiffUtil result between the adapter's current items and a new path
 * list, with move detection on.
 */
package app.main.list

import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Callable

class DiffCalculator(
	private val adapter: PhotoListAdapter,
	private val photos: Collection<String>
) : Callable<DiffUtil.DiffResult> {
	override fun call(): DiffUtil.DiffResult {
		return DiffUtil.calculateDiff(
			adapter.PhotoDiffCallback(
				adapter.items,
				photos.toList()
			), true
		)
	}

}
