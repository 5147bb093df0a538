/*
 * Carries the image file to open on the detail screen.
 */
package app.detail.event

import java.io.File

data class OpenImageDetailEvent(
	val file: File
)
