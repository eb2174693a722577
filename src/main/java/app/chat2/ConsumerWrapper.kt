/*
 * Adapts a Kotlin function into a consumer that calls it for each value.
 */
package app.chat2

class ConsumerWrapper<T : Any>(
    val kind: Int,
    val function: Function1<T, *>,
) : hv.e_2<T> {
    override fun accept(t: T) {
        function(t)
    }
}
