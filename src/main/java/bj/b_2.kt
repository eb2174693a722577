package bj

import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.Observable

/** RxBinding's RxTextView under its shrunk name: b(view) is the view's text-change stream, a(view) its change events. */
object b_2 {
    @JvmStatic
    fun b(view: TextView): Observable<CharSequence> = RxTextView.textChanges(view)

    @JvmStatic
    fun a(view: TextView): Observable<TextViewTextChangeEvent> = RxTextView.textChangeEvents(view)
}
