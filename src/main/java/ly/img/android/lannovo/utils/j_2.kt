package ly.img.android.lannovo.utils

/**
 * A value kept for reuse, such as a sample array: [c] is the kept value. Before reusing it, a
 * caller notes in the state [b] whether the kept value still fits ([b].b); when it does not, the
 * old value is released through the holder ([b].a.a) and a new one is kept in its place
 * ([b].a.c).
 */
class j_2<T : Any> {

    @JvmField
    val b = State<T>(Holder())

    /** The kept value, or null while none is kept. */
    val c: T?
        get() = b.a.c

    /** Whether the kept value in [a] may be reused. */
    class State<T : Any>(@JvmField val a: Holder<T>) {
        @JvmField
        var b = false
    }

    /** The slot of the kept value [c]; [a] releases a value, so that the slot no longer keeps it. */
    class Holder<T : Any> {
        @JvmField
        var c: T? = null

        @JvmField
        val a: (T) -> Unit = { released -> if (c === released) c = null }
    }
}
