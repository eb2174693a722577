package randomness

/** Picks a number at random from the range [range] gives at the time of the pick (both ends included). */
class RandomIndex(private val range: () -> IntRange) : RandomSource(0) {
    fun pick(): Int = randomIn(range())
}
