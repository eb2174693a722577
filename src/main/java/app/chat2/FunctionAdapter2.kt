/*
 * Wraps one Kotlin function so it can serve as an RxJava Function or Predicate. apply calls the
 * handler and casts its result first to a type chosen by kind, then to R, while test casts the
 * result to Boolean. A handler that returns the wrong type fails with ClassCastException at the
 * first cast.
 */
package app.chat2

import app.model.Contact
import app.model.Message2
import java.io.File
import java.util.ArrayList
import io.reactivex.ObservableSource
import org.reactivestreams.Publisher
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function
import io.reactivex.CompletableSource

class FunctionAdapter2<T : Any, R : Any>(private val kind: Int, private val handler: (T) -> R) : Function<T, R>, Predicate<T> {
    override fun apply(value: T): R {
        // Kinds not listed fall through to List. For example, kind 19 accepts a handler returning
        // a Contact, but kind 7 with that handler throws.
        return when (kind) {
            8 -> handler(value) as Iterable<*> as R
            27 -> handler(value) as ObservableSource<*> as R
            4 -> handler(value) as Publisher<*> as R
            0, 1, 2, 9, 18 -> handler(value) as CompletableSource as R
            17, 12 -> handler(value) as Message2 as R
            11 -> handler(value) as Int as R
            19 -> handler(value) as Contact as R
            6 -> handler(value) as File as R
            16 -> handler(value) as Unit as R
            28 -> handler(value) as ArrayList<*> as R
            3, 5, 10, 14, 20, 21, 23, 25 -> handler(value) as dv.a0_2<*> as R
            else -> handler(value) as List<*> as R
        }
    }

    override fun test(value: T): Boolean {
        return handler(value) as Boolean
    }
}
