/*
 * Wraps a two-argument Kotlin function as an RxJava BiFunction so that it can be passed to zip
 * operators.
 */
package app.paging

import app.voucher.data.VouchersWithPoint
import io.reactivex.functions.BiFunction

// kind selects the type the combined result is cast to
class DelegatingBiFunction<T : Any, U : Any>(
    private val function: (T, U) -> Any,
    private val kind: Int
) : BiFunction<T, U, Any> {
    override fun apply(
        t1: T,
        t2: U
    ): Any {
        // Kind 0 expects a VouchersWithPoint, 1 a List and anything else a Pair, and a mismatched
        // result throws ClassCastException.
        return when (kind) {
            0 -> function.invoke(t1, t2) as VouchersWithPoint
            1 -> function.invoke(t1, t2) as List<*>
            else -> function.invoke(t1, t2) as Pair<*, *>
        }
    }
}
