/*
 * Carries a batch of CompressResult entries as a single event object.
 */
package app.compress.result

data class CompressResultsEvent(
	val compressResults: List<CompressResult>
)
