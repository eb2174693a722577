/*
 * A LiveData Observer that forwards each value to action. The kind branch has no effect, because
 * kinds 0 to 28 and all others call action identically.
 */
package app.lifestyle.wiring

import androidx.lifecycle.Observer

class ObserverForwarder(
    val kind: Int,
    val action: (Any?) -> Any
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
            11, 12, 13, 14, 15, 16, 17, 18, 19,
            20, 21, 22, 23, 24, 25, 26, 27, 28 -> action(value)
            else -> action(value)
        }
    }
}
