/*
 * Adapts a Kotlin one-argument function to RxJava's Function and Predicate. apply calls the
 * function and casts the result to the type that kind selects, so a wrong type or a null fails at
 * the cast. test treats the result as a Boolean.
 */
package app.chat2

import app.model.ContactEntry
import xt.FileSource
import app.sticker3.StickerPack
import java.io.File
import org.reactivestreams.Publisher
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function
import io.reactivex.CompletableSource

class RxFunctionAdapter(private val kind: Int, function: Function1<*, *>) :
    Function<Any, Any>,
    Predicate<Any>
{
    /**
     * The unchecked cast drops the argument type, so any value is accepted here. A mismatched
     * argument only fails inside the wrapped function.
     */
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?) -> Any?

    override fun apply(p1: Any) = when(kind) {
        1 -> function.invoke(p1) as dv.a0_2<*>
        23 -> function.invoke(p1) as CompletableSource
        18 -> function.invoke(p1) as CompletableSource
        20 -> function.invoke(p1) as Publisher<*>
        5 -> function.invoke(p1) as Publisher<*>
        25 -> function.invoke(p1) as File
        4 -> function.invoke(p1) as List<*>
        24 -> function.invoke(p1) as Int
        17 -> function.invoke(p1) as List<*>
        13 -> function.invoke(p1) as List<*>
        7 -> function.invoke(p1) as dv.a0_2<*>
        11 -> function.invoke(p1) as dv.a0_2<*>
        22 -> function.invoke(p1) as dv.a0_2<*>
        10 -> function.invoke(p1) as List<*>
        19 -> function.invoke(p1) as ContactEntry
        2 -> function.invoke(p1) as Boolean
        3 -> function.invoke(p1) as app.model.SendReceiveSharedMessagesResult
        8 -> function.invoke(p1) as Publisher<*>
        15 -> function.invoke(p1) as dv.a0_2<*>
        9 -> function.invoke(p1) as List<*>
        27 -> function.invoke(p1) as dv.a0_2<*>
        14 -> function.invoke(p1) as StickerPack
        12 -> function.invoke(p1) as FileSource
        6 -> function.invoke(p1) as dv.a0_2<*>
        21 -> function.invoke(p1) as dv.a0_2<*>
        0 -> function.invoke(p1) as List<*>
        26 -> function.invoke(p1) as dv.a0_2<*>
        else -> function.invoke(p1) as Any
    } as Any

    /**
     * test ignores kind, and the wrapped function must return a non-null Boolean.
     */
    override fun test(p1: Any) = function.invoke(p1) as Boolean
}
