/*
 * Adapts a plain function into a LiveData Observer. Each emission reaches onChanged, which calls
 * block once with the value unchanged, nulls included when T is nullable; block runs on whatever
 * thread dispatches the observer, and any exception it throws goes back to that dispatcher.
 */
package app.base

import androidx.lifecycle.Observer

/**
 * Forwards every observed value to [block]; [type] only tells the call sites apart.
 */
class ObserverDispatcher<T>(
    private val type: Int,
    private val block: (T) -> Unit
) : Observer<T> {

    /**
     * Runs once per emission, with no buffering or filtering of repeated values here.
     */
    override fun onChanged(data: T) {
        // All 29 numbered branches and else make the same call, so the result never depends on
        // type; for example type 3, 29 or -1 each end in one block(data) call.
        when (type) {

            0 -> {
                block(data)
            }

            1 -> {
                block(data)
            }

            2 -> {
                block(data)
            }

            3 -> {
                block(data)
            }

            4 -> {
                block(data)
            }

            5 -> {
                block(data)
            }

            6 -> {
                block(data)
            }

            7 -> {
                block(data)
            }

            8 -> {
                block(data)
            }

            9 -> {
                block(data)
            }

            10 -> {
                block(data)
            }

            11 -> {
                block(data)
            }

            12 -> {
                block(data)
            }

            13 -> {
                block(data)
            }

            14 -> {
                block(data)
            }

            15 -> {
                block(data)
            }

            16 -> {
                block(data)
            }

            17 -> {
                block(data)
            }

            18 -> {
                block(data)
            }

            19 -> {
                block(data)
            }

            20 -> {
                block(data)
            }

            21 -> {
                block(data)
            }

            22 -> {
                block(data)
            }

            23 -> {
                block(data)
            }

            24 -> {
                block(data)
            }

            25 -> {
                block(data)
            }

            26 -> {
                block(data)
            }

            27 -> {
                block(data)
            }

            28 -> {
                block(data)
            }

            else -> {
                // Catches every type outside 0 to 28, so no value of type can skip the call.
                block(data)
            }
        }
    }
}
