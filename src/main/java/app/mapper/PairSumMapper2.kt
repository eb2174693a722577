/*
 * Returns the sum of both ints in the pair; Int overflow wraps around.
 */
package app.mapper

object PairSumMapper2 : (Pair<Int, Int>) -> Int {
    override fun invoke(input: Pair<Int, Int>): Int {
        return input.first + input.second
    }
}
