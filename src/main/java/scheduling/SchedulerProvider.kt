package scheduling

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The scheduler that UI work observes on. */
object SchedulerProvider {
    @JvmStatic
    fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
