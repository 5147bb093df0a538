/*
 * Re-exposes eighteen ids from the generated R.id class as properties of one singleton object;
 * each holds the same Int as the R.id field it is named after, read when the object is first used.
 */
package app.rx

import com.tortabex.imagecompressor.R

/**
 * View ids by name, for the screens that look their views up with findViewById.
 */
object ViewIds {
  val adContainer = R.id.adContainer
  val btnSelectPhoto = R.id.btnSelectPhoto
  val btnStartCompress = R.id.btnStartCompress
  val ivCompressed = R.id.ivCompressed
  val ivIcon = R.id.ivIcon
  val ivImage = R.id.ivImage
  val ivOrigin = R.id.ivOrigin
  val parentView = R.id.parentView
  val recyclerView = R.id.recyclerView
  val rvCompressedResult = R.id.rvCompressedResult
  val sbQuality = R.id.sbQuality
  val spResolutions = R.id.spResolutions
  val toolBar = R.id.toolBar
  val tvMessage = R.id.tvMessage
  val tvProgress = R.id.tvProgress
  val tvQuality = R.id.tvQuality
  val tvResolutionPercent = R.id.tvResolutionPercent
  val tvTitle = R.id.tvTitle
}
