/*
 * accept forwards each value to the wrapped function and discards its result.
 */
package app.base

internal class LambdaConsumer(
    val kind: Int,
    val function: Function1<Nothing, Any?>,
) : hv.e_2<Any?> {
    override fun accept(p0: Any?) {
        @Suppress("UNCHECKED_CAST")
        (this.function as Function1<Any?, Any?>).invoke(p0)
    }
}
