package app.range

/**
 * Ints from [first] up to [last] by [step]; last is pulled back so that it is reached by whole
 * steps from first, and a start past the end gives an empty progression.
 */
open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    val first: Int = start
    val last: Int = if (step > 0 && start < endInclusive) endInclusive - Math.floorMod(endInclusive - start, step) else endInclusive

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)
}
