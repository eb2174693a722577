package a10

/**
 * A list that shows [source] through [map], followed by [extraCount] extra entries that [extra]
 * makes from their index among the extras (none when [extra] is null). It reads [source] on each
 * access, so it follows the source's changes.
 */
class c_2<S, T>(
    private val source: List<S>,
    private val extra: ((Int) -> T)?,
    private val extraCount: Int,
    private val map: (S) -> T
) : AbstractList<T>() {

    override val size: Int
        get() = source.size + if (extra != null) extraCount else 0

    override fun get(index: Int): T {
        val sourceSize = source.size
        return if (index < sourceSize) {
            map(source[index])
        } else {
            val extraIndex = index - sourceSize
            val makeExtra = extra
            if (makeExtra == null || extraIndex >= extraCount) throw IndexOutOfBoundsException("Index $index, size $size")
            makeExtra(extraIndex)
        }
    }
}
