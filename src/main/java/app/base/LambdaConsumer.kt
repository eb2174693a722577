package app.base

/**
 * kind is stored but never read here. The function's result is discarded.
 */
internal class LambdaConsumer(
    val kind: Int,
    val function: Function1<Any?, Any?>,
) : hv.e_2<Any?> {
    override fun accept(p0: Any?) {
        this.function.invoke(p0)
    }
}
