/*
 * Contract for loading a banner into a weakly held container, with optional outcome callbacks.
 */
package app.ads

import android.view.ViewGroup
import java.lang.ref.WeakReference

interface AdLoader<T> {

    fun loadBanner(
        viewGroup: WeakReference<ViewGroup>,
        onLoaded: (() -> Unit)? = null,
        onFailed: (() -> Unit)? = null
    )

}
