package app.mapper

class PairIntComparator<T> : Comparator<Pair<Int, Int>> {
    override fun compare(p1: Pair<Int, Int>, p2: Pair<Int, Int>): Int {
        // Only first is compared, so pairs with equal first compare equal.
        return compareValues(p1.first, p2.first)
    }
}
