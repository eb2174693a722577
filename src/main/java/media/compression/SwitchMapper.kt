package media.compression

import hv.g_2

class SwitchMapper<QR : Any, PR>(
    private val kind: Int,
    private val mapper: (QR) -> Any?,
) : g_2<QR, PR> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: QR): PR {
        // Kinds 0 and 2 cast alike, as do 1 and any kind above 3; a wrong kind throws
        // ClassCastException.
        return when (kind) {
            0 -> mapper(t) as e50.a_2<*>
            1 -> mapper(t) as dv.a0_2<*>
            2 -> mapper(t) as e50.a_2<*>
            3 -> mapper(t) as List<*>
            else -> mapper(t) as dv.a0_2<*>
        } as PR
    }
}
