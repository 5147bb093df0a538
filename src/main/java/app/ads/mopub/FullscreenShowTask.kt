/*
 * Shows the shared holder's current ad when invoked, but only if showOnLoad was set; a null ad is
 * skipped.
 */
package app.ads.mopub

import kotlin.jvm.internal.Ref

class FullscreenShowTask(
    private val showOnLoad: Boolean,
    private val holderRef: Ref.ObjectRef<AdHolder>
) : () -> Unit {
    override fun invoke() {
        if (showOnLoad) {
            holderRef.element.ad?.show()
        }
    }
}
