package jv

import io.reactivex.internal.functions.ObjectHelper

/** Shrunk name of RxJava 2's ObjectHelper: b is verifyPositive. */
object b_2 {
    @JvmStatic
    fun b(value: Int, paramName: String): Int = ObjectHelper.verifyPositive(value, paramName)
}
