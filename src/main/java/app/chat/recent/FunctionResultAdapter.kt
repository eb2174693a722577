package app.chat.recent

import app.functions.TripleFunction
import app.model.SearchBundle

/**
 * Adapts a Kotlin [Function3] to a [TripleFunction]; [kind] 0 casts the result to a list, any
 * other kind to a [SearchBundle].
 */
class FunctionResultAdapter(
    private val function: Function3<Any?, Any?, Any?, Any?>,
    private val kind: Int
) : TripleFunction<Any?, Any?, Any?, Any?> {

    override fun combine(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // Null results pass either cast. Kind 0 checks only the ArrayList class, not its
            // elements; other kinds require a SearchBundle.
            0 -> function.invoke(p1, p2, p3) as ArrayList<Any>?
            else -> function.invoke(p1, p2, p3) as SearchBundle?
        }
    }
}
