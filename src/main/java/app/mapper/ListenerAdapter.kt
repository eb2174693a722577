/*
 * Wraps one Any-to-Any function so the same object can act as Consumer3 (apply), Filter (test) and
 * an androidx LiveData Observer (onChanged). apply returns the function's result, onChanged calls
 * it only for its effects, and test reads the result as a Boolean. The kind tag is switched on in
 * apply and onChanged, but every branch, else included, makes the identical call, so kind never
 * changes the outcome.
 */
package app.mapper

import rxfunctions.Consumer3
import rxfunctions.Filter

/**
 * Any Int is accepted for kind; values outside 0 to 28 reach the else branch.
 */
class ListenerAdapter(private val kind: Int, private val function: Function1<Any, Any>) : Consumer3<Any>, Filter<Any>, androidx.lifecycle.Observer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = when (kind) {
        0 -> function(t)
        1 -> function(t)
        2 -> function(t)
        3 -> function(t)
        4 -> function(t)
        5 -> function(t)
        6 -> function(t)
        7 -> function(t)
        8 -> function(t)
        9 -> function(t)
        10 -> function(t)
        11 -> function(t)
        12 -> function(t)
        13 -> function(t)
        14 -> function(t)
        16 -> function(t)
        17 -> function(t)
        18 -> function(t)
        19 -> function(t)
        20 -> function(t)
        21 -> function(t)
        22 -> function(t)
        23 -> function(t)
        24 -> function(t)
        25 -> function(t)
        26 -> function(t)
        27 -> function(t)
        28 -> function(t)

        else -> function(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            3 -> function(value)
            4 -> function(value)
            5 -> function(value)
            6 -> function(value)
            7 -> function(value)
            8 -> function(value)
            9 -> function(value)
            10 -> function(value)
            11 -> function(value)
            12 -> function(value)
            13 -> function(value)
            14 -> function(value)
            15 -> function(value)
            16 -> function(value)
            17 -> function(value)
            18 -> function(value)
            19 -> function(value)
            20 -> function(value)
            21 -> function(value)
            22 -> function(value)
            23 -> function(value)
            24 -> function(value)
            25 -> function(value)
            26 -> function(value)
            27 -> function(value)
            28 -> function(value)
            else -> function(value)
        }
    }

    /**
     * A non-Boolean result makes the cast throw ClassCastException instead of yielding false.
     */
    override fun test(t: Any): Boolean = function(t) as Boolean
}
