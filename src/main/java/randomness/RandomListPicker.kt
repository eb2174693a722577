package randomness

/** Picks one item at random from the list [items] gives at the time of the pick. */
class RandomListPicker<T>(private val items: () -> List<T>) : RandomSource(0) {
    fun pick(): T {
        val all = items()
        return all[randomBelow(all.size)]
    }
}
