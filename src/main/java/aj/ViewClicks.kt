package aj

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

/** RxBinding's View.clicks() under its shrunk name. */
fun View.a(): Observable<Any> = RxView.clicks(this)
