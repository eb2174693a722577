/*
 * Wraps one lambda as a LiveData Observer and an RxJava Function and Predicate; test casts the
 * result to Boolean.
 */
package app.healthcard

import androidx.lifecycle.Observer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class LambdaAdapter(
    private val caseIndex: Int, 
    private val function: (Any?) -> Any?
) : Observer<Any?>, Function<Any?, Any?>, Predicate<Any?> {
    override fun apply(obj: Any) = function(obj)
    override fun onChanged(obj: Any?) {function(obj)}
    override fun test(obj: Any) = function(obj) as Boolean
}
