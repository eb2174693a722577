package app.scheduling

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The schedulers the chat lists hand results to: [delivery] is the main thread, where views are set. */
object RxSchedulers {
    @JvmStatic
    fun delivery(): Scheduler = AndroidSchedulers.mainThread()
}
