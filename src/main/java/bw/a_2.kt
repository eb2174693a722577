package bw

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Shrunk name of RxJava 2's Schedulers: [b] is the computation scheduler, [c] the I/O one. */
object a_2 {
    @JvmField
    val b: Scheduler = Schedulers.computation()

    @JvmField
    val c: Scheduler = Schedulers.io()
}
