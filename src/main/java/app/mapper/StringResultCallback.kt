/*
 * Completes the wrapped Single emitter with the received value cast to String.
 */
package app.mapper

class StringResultCallback(
    val callback: io.reactivex.SingleEmitter<String>
) : (Any) -> Unit {
    override fun invoke(value: Any) = callback.onSuccess(value as String)
}
