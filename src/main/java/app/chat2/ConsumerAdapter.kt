/*
 * Adapts a Kotlin function to hv.e_2 by passing each accepted value to it and discarding the
 * result; every kind value takes the same call.
 */
package app.chat2

class ConsumerAdapter<T : Any, R : Any>(
    private val kind: Int,
    private val handler: (T) -> R
) : hv.e_2<T> {
    override fun accept(value: T) {
        when (kind) {
            // kinds 1 to 3 read ChatViewModel.signal before delegating
            1, 2, 3 -> { handler(value) }
            else -> handler(value)
        }
    }
}
