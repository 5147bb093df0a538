package app.rx

import io.reactivex.functions.Consumer

/**
 * Passing this as onError keeps errors out of RxJava's global error handler.
 */
object IgnoreErrorConsumer : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    // Errors are deliberately ignored.
  }
}
