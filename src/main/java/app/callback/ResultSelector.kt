/*
 * Picks its mapping by kind: 1 passes an Int on to another helper, 0 always yields false, and any
 * other kind reports whether the given List is non-empty.
 */
package app.callback

import androidx.arch.core.util.Function

class ResultSelector(
    val kind: Int
) : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        when (kind) {
            1 -> {
                return sd.v0_2.o(o as Int)
            }
            0 -> {
                return false
            }
            else -> {
                return (o as List<*>).isNotEmpty()
            }
        }
    }

}
