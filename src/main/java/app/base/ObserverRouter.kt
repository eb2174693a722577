/*
 * Wraps a function as a LiveData Observer: every emission enters onChanged, which passes the value
 * straight to handler with no check or transformation, so a null value reaches handler as is when
 * T allows it. Calls happen synchronously on the dispatching thread, and anything handler throws
 * propagates back to it.
 */
package app.base

import androidx.lifecycle.Observer

/**
 * Forwards every observed value to [handler]; [id] only tells the call sites apart.
 */
class ObserverRouter<T>(
    private val id: Int,
    private val handler: (T) -> Unit
) : Observer<T> {

    /**
     * Fires once for each value delivered; this class keeps no record of earlier values.
     */
    override fun onChanged(value: T) {
        // Every branch, numbered 0 to 28 or else, performs the same single handler(value) call, so
        // changing id changes nothing here; id 5 and id 100 behave alike.
        when (id) {

            0 -> {
                handler(value)
            }

            1 -> {
                handler(value)
            }

            2 -> {
                handler(value)
            }

            3 -> {
                handler(value)
            }

            4 -> {
                handler(value)
            }

            5 -> {
                handler(value)
            }

            6 -> {
                handler(value)
            }

            7 -> {
                handler(value)
            }

            8 -> {
                handler(value)
            }

            9 -> {
                handler(value)
            }

            10 -> {
                handler(value)
            }

            11 -> {
                handler(value)
            }

            12 -> {
                handler(value)
            }

            13 -> {
                handler(value)
            }

            14 -> {
                handler(value)
            }

            15 -> {
                handler(value)
            }

            16 -> {
                handler(value)
            }

            17 -> {
                handler(value)
            }

            18 -> {
                handler(value)
            }

            19 -> {
                handler(value)
            }

            20 -> {
                handler(value)
            }

            21 -> {
                handler(value)
            }

            22 -> {
                handler(value)
            }

            23 -> {
                handler(value)
            }

            24 -> {
                handler(value)
            }

            25 -> {
                handler(value)
            }

            26 -> {
                handler(value)
            }

            27 -> {
                handler(value)
            }

            28 -> {
                handler(value)
            }

            else -> {
                // Receives any id above 28 or below 0, keeping the call unconditional.
                handler(value)
            }
        }
    }
}
