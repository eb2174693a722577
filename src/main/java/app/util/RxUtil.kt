package app.util

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** Rx helpers of the room's searches. */
object RxUtil {
    /** [single] run on the I/O scheduler; its (untyped) result is handed on as it is. */
    @Suppress("UNCHECKED_CAST")
    fun applyIoScheduler(single: Single<*>): Single<Any> = (single as Single<Any>).subscribeOn(Schedulers.io())
}
