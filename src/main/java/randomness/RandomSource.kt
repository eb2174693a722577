package randomness

import kotlin.random.Random

/** Seeded random numbers of a text design's layout. */
open class RandomSource(private var seed: Long) : Resettable {
    private var random = Random(seed)

    override fun reset(seed: Long) {
        this.seed = seed
        random = Random(seed)
    }

    /** A number in [range] (both ends included). */
    fun randomIn(range: IntRange): Int = if (range.isEmpty()) range.first else random.nextInt(range.first, range.last + 1)

    /** A number from 0 to [bound] - 1. */
    fun randomBelow(bound: Int): Int = random.nextInt(bound)
}
