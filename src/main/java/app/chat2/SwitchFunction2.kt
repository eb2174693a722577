/*
 * Lets a plain (Any?, Any?) -> Any? lambda be passed where RxJava expects a BiFunction, with the
 * result type checked at runtime.
 */
package app.chat2

import app.model.User
import io.reactivex.functions.BiFunction

// Adapts a two-argument function; kind selects the result type
class SwitchFunction2(private val function: (Any?, Any?) -> Any?, private val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any  {
        // Kinds 1 to 3 and 4 to 5 share a cast, and any kind outside 0 to 5 expects a User. A
        // wrong type, or a null result, throws.
        return when (kind) {
            0 -> function(first, second) as Unit
            1 -> function(first, second) as List<*>
            2 -> function(first, second) as List<*>
            3 -> function(first, second) as List<*>
            4 -> function(first, second) as Pair<*, *>
            5 -> function(first, second) as Pair<*, *>
            else -> function(first, second) as User
        }
    }
}
