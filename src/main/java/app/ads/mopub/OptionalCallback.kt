/*
 * Wraps a nullable callback as a non-null function, so a null callback becomes a no-op.
 */
package app.ads.mopub

class OptionalCallback(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
