package lambda

import androidx.lifecycle.Observer

/**
 * A Kotlin function as RxJava 3's Function (a map step) or as a LiveData observer; kind tells
 * which call site made it.
 */
class LambdaWrapper<T : Any, R : Any>(val kind: Int, private val function: (T) -> R) :
    io.reactivex.rxjava3.functions.Function<T, R>, Observer<T> {
    override fun apply(t: T): R = function(t)

    override fun onChanged(value: T) {
        function(value)
    }
}
