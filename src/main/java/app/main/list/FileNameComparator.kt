package app.main.list

import java.io.File
import java.util.Comparator

// Orders files by name, descending.
class FileNameComparator : Comparator<File> {
	/**
	 * Lexicographic, so "img_9" sorts before "img_10".
	 */
	override fun compare(a: File, b: File): Int {
		return compareValues(b.name, a.name)
	}

}
