/*
 * Implements hv.e_2 by forwarding whatever accept receives straight to a Kotlin function.
 * FetchAddressMapListener uses it to run PostLocationUpdate from doOnSubscribe, with type 0. The
 * value is typed Any?, so null passes through unchanged, and the handler has to cast it. The
 * instance keeps no state besides its two constructor values, so one instance can be reused.
 */
package app.map

/**
 * Consumer yang meneruskan nilai ke handler; setiap tipe memanggil handler yang sama.
 */
class IndexedConsumer(
    private val type: Int,
    private val handler: (Any?) -> Unit,
): hv.e_2<Any?> {

    /**
     * Returns nothing and catches nothing. If the handler throws, for example on a bad cast, the
     * exception leaves accept.
     */
    override fun accept(t: Any?) {
        // Type 0 and an out-of-range type such as 99 reach the same handler call.
        when (type) {
            0 -> {
                handler(t)
            }
            1 -> {
                handler(t)
            }
            2 -> {
                handler(t)
            }
            3 -> {
                handler(t)
            }
            4 -> {
                handler(t)
            }
            5 -> {
                handler(t)
            }
            6 -> {
                handler(t)
            }
            7 -> {
                handler(t)
            }
            8 -> {
                handler(t)
            }
            9 -> {
                handler(t)
            }
            10 -> {
                handler(t)
            }
            11 -> {
                handler(t)
            }
            12 -> {
                handler(t)
            }
            13 -> {
                handler(t)
            }
            14 -> {
                handler(t)
            }
            15 -> {
                handler(t)
            }
            16 -> {
                handler(t)
            }
            17 -> {
                handler(t)
            }
            18 -> {
                handler(t)
            }
            19 -> {
                handler(t)
            }
            20 -> {
                handler(t)
            }
            21 -> {
                handler(t)
            }
            22 -> {
                handler(t)
            }
            23 -> {
                handler(t)
            }
            24 -> {
                handler(t)
            }
            25 -> {
                handler(t)
            }
            26 -> {
                handler(t)
            }
            27 -> {
                handler(t)
            }
            28 -> {
                handler(t)
            }
            else -> {
                handler(t)
            }
        }
    }
}
