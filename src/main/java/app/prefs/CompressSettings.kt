/*
 * Holds the compression settings in one shared instance backed by a private SharedPreferences
 * file. The getters read the file on every access and fall back to quality 80 and resolution 75
 * when a key is unset.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class CompressSettings private constructor(context: Context) {
  private val prefsName = "ConfigFile"
  val qualityKey = "compress_quality"
  val resolutionKey = "resolution"

  val defaultQuality: Int = 80
  val defaultResolution: Int = 75

  val preferences = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE)

  /**
   * Read on each access, so a value written under this key is seen on the next get without
   * recreating the instance.
   */
  val compressQuality get() = this.preferences.getInt(this.qualityKey, this.defaultQuality)

  val resolution get() = this.preferences.getInt(this.resolutionKey, this.defaultResolution)

  companion object {
    @SuppressLint("StaticFieldLeak")
    @Volatile
    private var instance: CompressSettings? = null

    fun getInstance(context: Context): CompressSettings {
      return this.instance ?: synchronized(this) {
        this.instance = CompressSettings(context)
        return this.instance!!
      }
    }
  }
}
