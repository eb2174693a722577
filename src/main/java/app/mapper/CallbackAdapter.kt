/*
 * Adapts one Kotlin lambda so that it can serve as an RxJava Function, an RxJava Predicate or a
 * LiveData Observer. Every callback passes its argument straight to the same function. The kind
 * value picks a branch in each callback, but all branches, including else, make the same call, so
 * kind never changes the result.
 */
package app.mapper

import androidx.lifecycle.Observer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class CallbackAdapter<T : Any, R : Any>(
    val kind: Int,
    val function: (T) -> R
) :
    Function<T, R>,
    Predicate<T>,
    Observer<T> {

    /**
     * Returns whatever the function returns; every kind, known or not, goes to the same
     * invocation.
     */
    override fun apply(t: T): R {
        return when (kind) {
            0 -> function.invoke(t)
            1 -> function.invoke(t)
            2 -> function.invoke(t)
            3 -> function.invoke(t)
            4 -> function.invoke(t)
            else -> function.invoke(t)
        }

    }

    /**
     * When used as a Predicate, the function must return a Boolean; any other result makes the
     * cast throw ClassCastException.
     */
    override fun test(t: T): Boolean {
        return when (kind) {
            5 -> function.invoke(t) as Boolean
            else -> function.invoke(t) as Boolean
        }
    }

    /**
     * As an Observer, the function runs for its effects and its return value is dropped.
     */
    override fun onChanged(t: T) {
        when (kind) {
            6 -> function.invoke(t)
            7 -> function.invoke(t)
            8 -> function.invoke(t)
            9 -> function.invoke(t)
            10 -> function.invoke(t)
            11 -> function.invoke(t)
            12 -> function.invoke(t)
            13 -> function.invoke(t)
            14 -> function.invoke(t)
            15 -> function.invoke(t)
            16 -> function.invoke(t)
            17 -> function.invoke(t)
            18 -> function.invoke(t)
            19 -> function.invoke(t)
            20 -> function.invoke(t)
            21 -> function.invoke(t)
            22 -> function.invoke(t)
            23 -> function.invoke(t)
            24 -> function.invoke(t)
            25 -> function.invoke(t)
            26 -> function.invoke(t)
            27 -> function.invoke(t)
            28 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }

}
