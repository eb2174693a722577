package app.callback

/**
 * kind 0 always yields false, kind 1 converts an Int, others test for a non-empty list.
 */
class ResultSelector(
    val kind: Int
) : p.a_2<Any?, Any?> {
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
