package rxview

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

/** The view's clicks as an Observable (RxBinding 2). */
fun View.clicks(): Observable<Any> = RxView.clicks(this)
