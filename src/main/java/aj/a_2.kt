package aj

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

/** RxBinding's RxView under its shrunk name: a(view) is the view's click stream. */
object a_2 {
    @JvmStatic
    fun a(view: View): Observable<Any> = RxView.clicks(view)

    /** The view's long-click stream. */
    @JvmStatic
    fun b(view: View): Observable<Any> = RxView.longClicks(view)
}
