package app.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the work on the IO scheduler and delivers the results on the main thread.
 */
fun <T> Observable<T>.applySchedulers(): Observable<T> =
  this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
