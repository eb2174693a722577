/*
 * Adapts a Kotlin function to RxJava's Function and casts its result by kind: 0 and 2 to
 * Publisher, 3 to List, any other kind to dv.a0_2. A mismatch throws ClassCastException in apply.
 */
package media.compression

import io.reactivex.functions.Function
import org.reactivestreams.Publisher

class SwitchMapper<QR : Any, PR>(
    private val kind: Int,
    private val mapper: (QR) -> Any?,
) : Function<QR, PR> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: QR): PR {
        return when (kind) {
            0 -> mapper(t) as Publisher<*>
            1 -> mapper(t) as dv.a0_2<*>
            2 -> mapper(t) as Publisher<*>
            3 -> mapper(t) as List<*>
            else -> mapper(t) as dv.a0_2<*>
        } as PR
    }
}
