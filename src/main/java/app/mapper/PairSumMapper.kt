/*
 * Sums both Ints of a pair, e.g. (3, 4) gives 7; overflow wraps.
 */
package app.mapper

object PairSumMapper : (Pair<Int, Int>) -> Int {
    override fun invoke(p1: Pair<Int, Int>): Int {
        return p1.first + p1.second
    }
}
