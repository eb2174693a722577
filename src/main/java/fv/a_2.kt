package fv

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** Shrunk name of RxAndroid 2's AndroidSchedulers: [a] is the main-thread scheduler. */
object a_2 {
    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
