package app.obvilix.value

import randomness.RandomSource

/**
 * A yes/no choice of a text design: true in [trueCases] of [trueCases] + [falseCases] cases
 * (`ToggleValue(2, 1)` is true two times in three). Picked on its first read and kept until the
 * design starts again from a new seed ([reset]).
 */
class ToggleValue(private val trueCases: Int, private val falseCases: Int) : RandomSource(0) {
    private var picked: Boolean? = null

    val value: Boolean
        get() = picked ?: (randomBelow(trueCases + falseCases) < trueCases).also { picked = it }

    override fun reset(seed: Long) {
        super.reset(seed)
        picked = null
    }
}
