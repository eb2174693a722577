/*
 * Yields Ints from first toward finalElement by step and stops once finalElement has been
 * returned. It relies on finalElement lying a whole number of steps from first.
 */
package app.range

import java.util.NoSuchElementException
import kotlin.collections.IntIterator as c0_2

class IntProgressionIterator(first: Int, finalElement: Int, val step: Int) : c0_2() {
    val finalElement = finalElement.toInt()
    var hasNext: Boolean = if (step > 0) first <= this.finalElement else first >= this.finalElement
    /**
     * An empty run starts at finalElement, so the first nextInt call throws.
     */
    var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
