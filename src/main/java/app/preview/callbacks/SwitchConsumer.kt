/*
 * Adapts a Kotlin one-argument function to the e_2 interface. This lets a lambda serve as its
 * accept callback, as loadImage's error handler does.
 */
package app.preview.callbacks

import hv.e_2

/**
 * The delegate's return value is ignored. Only its side effects count.
 */
class SwitchConsumer(private val caseId: Int, delegate: Function1<*, *>) : e_2<Any?> {
    /** Any handler of one argument; a value of another type fails in it with ClassCastException. */
    @Suppress("UNCHECKED_CAST")
    private val delegate = delegate as (Any?) -> Any?

    override fun accept(t: Any?) {
        // Every branch, else included, calls delegate(t) the same way, so caseId never changes
        // what runs. For example, caseId 0 and caseId 99 both pass t straight through.
        when (caseId) {
            0 -> delegate(t)
            1 -> delegate(t)
            2 -> delegate(t)
            3 -> delegate(t)
            4 -> delegate(t)
            5 -> delegate(t)
            6 -> delegate(t)
            7 -> delegate(t)
            8 -> delegate(t)
            9 -> delegate(t)
            10 -> delegate(t)
            11 -> delegate(t)
            12 -> delegate(t)
            13 -> delegate(t)
            14 -> delegate(t)
            15 -> delegate(t)
            16 -> delegate(t)
            17 -> delegate(t)
            18 -> delegate(t)
            19 -> delegate(t)
            20 -> delegate(t)
            21 -> delegate(t)
            22 -> delegate(t)
            23 -> delegate(t)
            24 -> delegate(t)
            25 -> delegate(t)
            26 -> delegate(t)
            27 -> delegate(t)
            28 -> delegate(t)
            else -> delegate(t)
        }
    }
}
