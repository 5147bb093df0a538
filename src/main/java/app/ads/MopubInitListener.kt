/*
 * Logs that MoPub SDK initialization has finished, then runs the caller's optional callback.
 */
package app.ads

import com.blankj.utilcode.util.LogUtils
import com.mopub.common.SdkInitializationListener

class MopubInitListener(private val onInitialized: (() -> Unit)?) : SdkInitializationListener {

    override fun onInitializationFinished() {
        LogUtils.i("Init mopub successfully!")
        onInitialized?.invoke()
    }

}
