package app.main.list

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.tortabex.imagecompressor.R
import com.tortabex.imagecompressor.ui.main.MainActivity
import io.reactivex.functions.Consumer

class MainPhotosConsumer(private val activity: MainActivity) : Consumer<List<String>> {
	override fun accept(paths: List<String>) {
		// The adapter diffs against its current items; the empty label shows only when the path
		// list is empty.
		LogUtils.d("list: $paths")
		activity.compressedPhotoAdapter
			.setItems(paths)
		activity.findViewById<TextView>(R.id.tvEmpty).visibility = if (paths.isEmpty()) View.VISIBLE else View.GONE
	}
}
