/*
 * Wraps an untyped Kotlin function as an RxJava Function and casts its result to the type that
 * kind fixes, so a mismatch fails at once. Kinds 0 to 18 each name one expected result type, and
 * any other kind expects a dv.a0_2.
 */
package app.chat2

import xt.FileSource
import app.chat.message.VideoMetadata
import org.reactivestreams.Publisher
import io.reactivex.functions.Function
import io.reactivex.CompletableSource

internal class FunctionAdapter(
    private val kind : Int,
    handler: Function1<*, *>
) : Function<Any, Any> {
    /**
     * The unchecked cast lets any Function1 be called with Any, so a wrong argument type only
     * throws when the function is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    private val handler = handler as (Any?) -> Any?

    override fun apply(t: Any): Any = when(kind) {
        // A result of the wrong type for its kind throws ClassCastException. Null passes every
        // cast, then fails here, as RxJava takes no null value.
        0 -> handler(t) as FileSource.FileItem?
        1 -> handler(t) as dv.a0_2<*>?
        2 -> handler(t) as ArrayList<*>?
        3 -> handler(t) as dv.a0_2<*>?
        4 -> handler(t) as List<*>?
        5 -> handler(t) as List<*>?
        6 -> handler(t) as CompletableSource?
        7 -> handler(t) as CompletableSource?
        8 -> handler(t) as List<*>?
        9 -> handler(t) as dv.a0_2<*>?
        10 -> handler(t) as Unit?
        11 -> handler(t) as dv.a0_2<*>?
        12 -> handler(t) as CompletableSource?
        13 -> handler(t) as Result<*>?
        14 -> handler(t) as dv.a0_2<*>?
        15 ->handler(t) as Publisher<*>?
        16 ->handler(t) as dv.a0_2<*>?
        17 ->handler(t) as dv.a0_2<*>?
        18 ->handler(t) as VideoMetadata?
        else -> handler(t) as dv.a0_2<*>?
    }!!
}
