/*
 * Pairs a source image file with its compressed output file.
 */
package app.compress.result

import java.io.File

data class CompressResult(
	val originFile: File,
	val compressedFile: File
)
