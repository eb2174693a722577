/*
 * Orders pairs only by their Int first element, ignoring the second.
 */
package app.mapper

class PairIntComparator<T> : Comparator<Pair<Int, T>> {
    override fun compare(p1: Pair<Int, T>, p2: Pair<Int, T>): Int {
        return compareValues(p1.first, p2.first)
    }
}
