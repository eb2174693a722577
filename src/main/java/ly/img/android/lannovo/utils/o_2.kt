package ly.img.android.lannovo.utils

/** A growing list of floats, used for points as x and y in turn: [a] holds them, [b] is their count. */
class o_2(values: FloatArray, count: Int) {
    @JvmField
    var a: FloatArray = values

    @JvmField
    var b: Int = count

    constructor() : this(FloatArray(16), 0)

    /** A list that holds all of [values]. */
    constructor(values: FloatArray) : this(values, values.size)

    /** Makes room for [capacity] floats, keeping the ones held. */
    fun a(capacity: Int) {
        if (capacity > a.size) a = a.copyOf(maxOf(capacity, a.size * 2))
    }

    /** Copies point [index] (its x and y) into [out]. */
    fun b(index: Int, out: FloatArray) {
        out[0] = a[index * 2]
        out[1] = a[index * 2 + 1]
    }

    override fun equals(other: Any?): Boolean =
        other is o_2 && other.b == b && (0 until b).all { a[it] == other.a[it] }

    override fun hashCode(): Int = (0 until b).fold(b) { h, i -> 31 * h + a[i].hashCode() }
}
