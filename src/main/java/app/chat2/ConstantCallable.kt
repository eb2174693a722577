package app.chat2

import java.util.concurrent.Callable

class ConstantCallable(val kind: Int, val list: List<Any>) : Callable<Any> {
    override fun call(): Any {
        // Both kinds return the same list; kind does not change the result.
        when (this.kind) {
            0 -> return list
            else -> return list
        }
    }
}
