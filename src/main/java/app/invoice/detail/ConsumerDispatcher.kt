/*
 * Implements e_2 by handing every value that accept receives to the _target function; _kind is
 * stored but never changes what happens to the value.
 */
package app.invoice.detail

import hv.e_2

/**
 * Both properties are fixed at construction; _target receives values exactly as given, so nulls
 * pass through unchanged.
 */
class ConsumerDispatcher(val _kind: Int, val _target: (Any?) -> Unit) : e_2<Any?> {
    // Every kind forwards the received value to the target function.
    override fun accept(p0: Any?) {
        // _kind only picks a branch: 0 through 28 and any other number, negatives included, reach
        // the same _target call, so kind 5 and kind 99 behave the same.
        when (_kind) {
            0 -> _target(p0)
            1 -> _target(p0)
            2 -> _target(p0)
            3 -> _target(p0)
            4 -> _target(p0)
            5 -> _target(p0)
            6 -> _target(p0)
            7 -> _target(p0)
            8 -> _target(p0)
            9 -> _target(p0)
            10 -> _target(p0)
            11 -> _target(p0)
            12 -> _target(p0)
            13 -> _target(p0)
            14 -> _target(p0)
            15 -> _target(p0)
            16 -> _target(p0)
            17 -> _target(p0)
            18 -> _target(p0)
            19 -> _target(p0)
            20 -> _target(p0)
            21 -> _target(p0)
            22 -> _target(p0)
            23 -> _target(p0)
            24 -> _target(p0)
            25 -> _target(p0)
            26 -> _target(p0)
            27 -> _target(p0)
            28 -> _target(p0)
            else -> _target(p0)
        }
    }
}
