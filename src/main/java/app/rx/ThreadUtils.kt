package app.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The thread that a message's rebuilt text reaches its row on. Its one caller binds the text into
 * the row's views, which only the main thread may touch, so this is the main thread.
 */
object ThreadUtils {
    @JvmStatic
    fun computationThread(): Scheduler = AndroidSchedulers.mainThread()
}
