package app.platform

import java.util.Random

/** A Kotlin Random that draws each value from the java.util.Random that [createRandom] returns. */
abstract class RandomSource : kotlin.random.Random() {

    abstract fun createRandom(): Random

    override fun nextBits(bitCount: Int): Int =
        createRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = createRandom().nextInt()

    override fun nextLong(): Long = createRandom().nextLong()
}
