package randomness

/** Picks one item at random from what [items] gives at the time of the pick. */
open class RandomPicker<T>(private val items: () -> Array<T>) : RandomSource(0) {
    fun pick(): T {
        val all = items()
        return all[randomBelow(all.size)]
    }
}
