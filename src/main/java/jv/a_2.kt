package jv

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions

/** Shrunk name of RxJava 2's Functions: its shared no-op and identity functions under their shrunk names. */
object a_2 {
    @JvmField val a: Function<Any?, Any?> = Functions.identity()
    @JvmField val c: Action = Functions.EMPTY_ACTION
    @JvmField val d: Consumer<Any?> = Functions.emptyConsumer()
    @JvmField val e: Consumer<Throwable> = Functions.ON_ERROR_MISSING
    @JvmField val g: Predicate<Any?> = Functions.alwaysTrue()

    /** Functions.isInstanceOf. */
    @JvmStatic
    fun <T, U> e_2(clazz: Class<U>): Predicate<T> = Functions.isInstanceOf(clazz)

    /** Functions.castFunction. */
    @JvmStatic
    fun <T, U> d_2(clazz: Class<U>): Function<T, U> = Functions.castFunction(clazz)
}
