package app.healthcard

import androidx.lifecycle.Observer
import hv.g_2
import hv.i_2

class LambdaAdapter(
    private val caseIndex: Int, 
    private val function: (Any?) -> Any?
) : Observer<Any?>, g_2<Any?, Any?>, i_2<Any?> {
    override fun apply(obj: Any) = function(obj)
    override fun onChanged(obj: Any?) {function(obj)}
    /**
     * The function must return a Boolean here, or the cast throws.
     */
    override fun test(obj: Any) = function(obj) as Boolean
}
