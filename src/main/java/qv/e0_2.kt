package qv

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/** The source's items, each timed in [unit] on [scheduler]'s clock as it passes (ObservableTimeInterval). */
fun <T> e0_2(source: ObservableSource<T>, unit: TimeUnit, scheduler: Scheduler): Observable<T> =
    Observable.wrap(source).timeInterval(unit, scheduler).map { it.value() }
