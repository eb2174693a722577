package app.obvilix.value

import randomness.RandomSource

/**
 * A value of a text design picked at random from the list [choices] gives: picked on its first
 * read and kept until the design starts again from a new seed ([reset]).
 */
open class ProvidedValue<T>(private val choices: () -> List<T>) : RandomSource(0) {
    private var picked = false
    private var current: T? = null

    val value: T
        get() {
            if (!picked) {
                val all = choices()
                current = all[randomBelow(all.size)]
                picked = true
            }
            @Suppress("UNCHECKED_CAST")
            return current as T
        }

    override fun reset(seed: Long) {
        super.reset(seed)
        picked = false
        current = null
    }
}
