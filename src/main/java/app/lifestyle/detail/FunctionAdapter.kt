/*
 * Adapts one Kotlin function of a single argument to three callback interfaces: a LiveData
 * Observer, an RxJava Function and an RxJava Predicate. All three call the same function.
 * onChanged drops the result, test requires a non-null Boolean, and apply casts the result to a
 * type picked by kind. Casts to generic types check only the outer class at runtime, so wrong type
 * arguments surface later, at the point of use.
 */
package app.lifestyle.detail

import androidx.lifecycle.Observer
import app.chat2.ContactInfoResult
import app.model.Contact
import app.model.CreateChannel
import app.model.Message2
import org.reactivestreams.Publisher as MapResult
import domain.model.invoice.Invoice
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function
import io.reactivex.CompletableSource

/**
 * Wraps a function as an Observer, Function and Predicate; [kind] selects the type the result is cast to.
 */
class FunctionAdapter(
    val kind: Int,
    function: Function1<*, *>
) : Observer<Any?>, Function<Any?, Any?>, Predicate<Any?> {
    /** Any function of one argument; a value of another type fails in it with ClassCastException. */
    @Suppress("UNCHECKED_CAST")
    val function = function as (Any?) -> Any?

    override fun apply(t: Any): Any? {
        // Kind 12 has no branch, so it falls to else and is cast to List, as are negative kinds
        // and kinds above 28. Every cast is nullable, so a null result passes any branch.
        return when (kind) {
            0 -> function(t) as CompletableSource?
            1 -> function(t) as CompletableSource?
            2 -> function(t) as dv.a0_2<*>?
            3 -> function(t) as dv.a0_2<*>?
            4 -> function(t) as CompletableSource?
            5 -> function(t) as List<*>?
            6 -> function(t) as List<*>?
            7 -> function(t) as dv.a0_2<*>?
            8 -> function(t) as Boolean?
            9 -> function(t) as dv.a0_2<*>?
            10 -> function(t) as CreateChannel?
            11 -> function(t) as Message2?
            13 -> function(t) as CompletableSource?
            14 -> function(t) as Message2?
            15 -> function(t) as Boolean?
            16 -> function(t) as ContactInfoResult?
            17 -> function(t) as CompletableSource?
            18 -> function(t) as Int?
            19 -> function(t) as dv.a0_2<*>?
            20 -> function(t) as dv.a0_2<*>?
            21 -> function(t) as Contact?
            22 -> function(t) as CompletableSource?
            23 -> function(t) as dv.a0_2<*>?
            24 -> function(t) as MapResult<*>?
            25 -> function(t) as List<*>?
            26 -> function(t) as dv.a0_2<*>?
            27 -> function(t) as Invoice?
            28 -> function(t) as dv.a0_2<*>?

            else -> function(t) as List<*>?

        }
    }

    override fun onChanged(value: Any?) {
        // The return value is discarded, so here the function acts only through its side effects.
        function(value)
    }

    override fun test(t: Any): Boolean {
        // A null or non-Boolean result throws here, unlike apply, which lets null through.
        return function(t) as Boolean
    }
}
