package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The schedulers that work is moved to: I/O, computation in the background, and the UI thread. */
object SchedulerProvider {
    @JvmField
    val io: Scheduler = Schedulers.io()

    @JvmField
    val background: Scheduler = Schedulers.computation()

    @JvmStatic
    fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
