/*
 * Wraps a callback as an androidx Observer, so each value the observed data emits is passed to it
 * unchanged, null included. requestCode is stored only to choose a branch in onChanged.
 */
package app.lifestyle.detail

import androidx.lifecycle.Observer

class ObserverDispatcher(private val requestCode: Int, private val callback: ((Any?) -> Unit)) : Observer<Any?> {
    // Every index forwards the observed value to the callback.
    override fun onChanged(it: Any?) {
        // Codes 0 through 28 have their own branches, and anything else, negative numbers
        // included, falls to else. No code is rejected and each one gives the same result.
        when (requestCode) {
            0 -> callback.invoke(it)
            1 -> callback.invoke(it)
            2 -> callback.invoke(it)
            3 -> callback.invoke(it)
            4 -> callback.invoke(it)
            5 -> callback.invoke(it)
            6 -> callback.invoke(it)
            7 -> callback.invoke(it)
            8 -> callback.invoke(it)
            9 -> callback.invoke(it)
            10 -> callback.invoke(it)
            11 -> callback.invoke(it)
            12 -> callback.invoke(it)
            13 -> callback.invoke(it)
            14 -> callback.invoke(it)
            15 -> callback.invoke(it)
            16 -> callback.invoke(it)
            17 -> callback.invoke(it)
            18 -> callback.invoke(it)
            19 -> callback.invoke(it)
            20 -> callback.invoke(it)
            21 -> callback.invoke(it)
            22 -> callback.invoke(it)
            23 -> callback.invoke(it)
            24 -> callback.invoke(it)
            25 -> callback.invoke(it)
            26 -> callback.invoke(it)
            27 -> callback.invoke(it)
            28 -> callback.invoke(it)
            else -> callback.invoke(it)
        }
    }
}
