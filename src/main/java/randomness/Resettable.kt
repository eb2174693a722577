package randomness

/** A random choice of a text design that starts again from [seed], so one seed gives one layout. */
interface Resettable {
    fun reset(seed: Long)
}
