package bj

import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

/** RxBinding's RxTextView under its shrunk name: b(view) is the view's text-change stream. */
object b_2 {
    @JvmStatic
    fun b(view: TextView): Observable<CharSequence> = RxTextView.textChanges(view)
}
