/*
 * Returns the absolute paths of the files in a folder under public Pictures, creating it first if
 * missing, sorted by name descending; null when listing fails.
 */
package app.main.list

import android.os.Environment
import java.io.File
import java.util.concurrent.Callable

object PhotoLoader : Callable<List<String>?> {
	override fun call(): List<String>? {
		val root =
			File(
				Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES
				), "Photo Compressor"
			)
		if (!root.exists()) {
			root.mkdirs()
		}
		return root.listFiles()
			?.sortedWith(FileNameComparator())
			?.map { file -> file.absolutePath }
	}
}
