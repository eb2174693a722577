package app.rxview

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

/** A view's clicks as an RxJava 2 stream. */
object ViewClicks {
    @JvmStatic
    fun clicks(view: View): Observable<Any> = RxView.clicks(view)
}
