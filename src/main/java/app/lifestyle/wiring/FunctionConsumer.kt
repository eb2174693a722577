/*
 * Lets one function serve both as an androidx Observer and through accept. Every kind, 0 to 28 or
 * any other, calls action the same way, and action's return value is dropped.
 */
package app.lifestyle.wiring

class FunctionConsumer<T>(
    val kind: Int,
    val action: (T) -> Any
) : hv.e_2<T>, androidx.lifecycle.Observer<T> {

    override fun accept(value: T) {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
            15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 -> {
                action(value)
            }

            else -> {
                action(value)
            }
        }
    }

    override fun onChanged(value: T) = accept(value)
}
