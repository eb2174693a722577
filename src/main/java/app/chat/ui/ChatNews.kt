/*
 * Adapts one untyped function so it can be used both as a Consumer3 and as an androidx LiveData
 * Observer. Both entry points branch on kind and then call the same stored function with the value
 * they receive. apply passes the function's result back to its caller, while onChanged drops it.
 */
package app.chat.ui

import androidx.lifecycle.Observer
import app.rxfunc.Consumer3

/**
 * kind picks a branch in both methods, and function receives every value that arrives through
 * either interface.
 */
class ChatNews(val kind: Int,
               val function: (Any?) -> Any?
) : Consumer3<Any?, Any?>, Observer<Any?> {

    /**
     * Every listed kind from 0 to 28, and the else branch for any other value, calls function with
     * obj. Whatever it returns, null included, is returned unchanged.
     */
    override fun apply(obj: Any?): Any? {
        return when (kind) {
            0 -> function(obj)
            1 -> function(obj)
            2 -> function(obj)
            3 -> function(obj)
            4 -> function(obj)
            5 -> function(obj)
            6 -> function(obj)
            7 -> function(obj)
            8 -> function(obj)
            9 -> function(obj)
            10 -> function(obj)
            11 -> function(obj)
            12 -> function(obj)
            13 -> function(obj)
            14 -> function(obj)
            15 -> function(obj)
            16 -> function(obj)
            17 -> function(obj)
            18 -> function(obj)
            19 -> function(obj)
            20 -> function(obj)
            21 -> function(obj)
            22 -> function(obj)
            23 -> function(obj)
            24 -> function(obj)
            25 -> function(obj)
            26 -> function(obj)
            27 -> function(obj)
            28 -> function(obj)
            else -> function(obj)
        }
    }

    /**
     * This follows the same branching as apply. An Observer has no return value, so the function's
     * result is discarded here.
     */
    override fun onChanged(param: Any?) {
        when (kind) {
            0 -> function(param)
            1 -> function(param)
            2 -> function(param)
            3 -> function(param)
            4 -> function(param)
            5 -> function(param)
            6 -> function(param)
            7 -> function(param)
            8 -> function(param)
            9 -> function(param)
            10 -> function(param)
            11 -> function(param)
            12 -> function(param)
            13 -> function(param)
            14 -> function(param)
            15 -> function(param)
            16 -> function(param)
            17 -> function(param)
            18 -> function(param)
            19 -> function(param)
            20 -> function(param)
            21 -> function(param)
            22 -> function(param)
            23 -> function(param)
            24 -> function(param)
            25 -> function(param)
            26 -> function(param)
            27 -> function(param)
            28 -> function(param)
            else -> function(param)
        }
    }

}
