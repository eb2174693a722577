/*
 * Adapts a Kotlin function to RxJava's Function and Predicate interfaces. In apply, kind picks the
 * type that the function's result is cast to; in test, the result is always treated as a Boolean.
 * A result of any other type throws ClassCastException.
 */
package app.chat2

import app.model.Contact
import app.model.Message2
import java.io.File
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function
import io.reactivex.CompletableSource

internal class SwitchFunction(private val kind: Int, mapper: Function1<*, *>) :
    Function<Any, Any>, Predicate<Any> {
    /**
     * The unchecked cast lets a function of any parameter type be called with Any, so an argument
     * of the wrong type fails only at invocation.
     */
    @Suppress("UNCHECKED_CAST")
    private val mapper = mapper as (Any?) -> Any?


    override fun apply(p0: Any): Any = when (kind) {
        // Kinds not listed here, such as 10, fall through to else and are cast to
        // CompletableSource.
        27 -> mapper.invoke(p0) as CompletableSource
        26 -> mapper.invoke(p0) as File
        25 -> mapper.invoke(p0) as dv.a0_2<*>
        24 -> mapper.invoke(p0) as dv.a0_2<*>
        23 -> mapper.invoke(p0) as dv.a0_2<*>
        22 -> mapper.invoke(p0) as List<*>
        21 -> mapper.invoke(p0) as dv.a0_2<*>
        20 -> mapper.invoke(p0) as List<*>
        19 -> mapper.invoke(p0) as Boolean
        18 -> mapper.invoke(p0) as dv.a0_2<*>
        17 -> mapper.invoke(p0) as List<*>
        16 -> mapper.invoke(p0) as dv.a0_2<*>
        15 -> mapper.invoke(p0) as dv.a0_2<*>
        14 -> mapper.invoke(p0) as dv.a0_2<*>
        13 -> mapper.invoke(p0) as dv.a0_2<*>
        12 -> mapper.invoke(p0) as dv.a0_2<*>
        11 -> mapper.invoke(p0) as Contact
        9 -> mapper.invoke(p0) as CompletableSource
        8 -> mapper.invoke(p0) as dv.a0_2<*>
        7 -> mapper.invoke(p0) as CompletableSource
        6 -> mapper.invoke(p0) as List<*>
        5 -> mapper.invoke(p0) as dv.a0_2<*>
        4 -> mapper.invoke(p0) as List<*>
        3 -> mapper.invoke(p0) as List<*>
        2 -> mapper.invoke(p0) as List<*>
        1 -> mapper.invoke(p0) as Message2
        0 -> mapper.invoke(p0) as CompletableSource
        else -> mapper.invoke(p0) as CompletableSource
    }

    /**
     * Both branches cast to Boolean, so kind does not change the behaviour of test.
     */
    override fun test(p0: Any): Boolean = when (kind) {
        10 -> mapper.invoke(p0) as Boolean
        else -> mapper.invoke(p0) as Boolean
    }
}
