package scheduling

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The schedulers that UI work observes on and background work (I/O) runs on. */
object SchedulerProvider {
    @JvmStatic
    fun ui(): Scheduler = AndroidSchedulers.mainThread()

    /** Background work (network, files, database). */
    @JvmStatic
    val io: Scheduler get() = Schedulers.io()

    @JvmStatic
    val background: Scheduler get() = io
}
