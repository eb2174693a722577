package audio

/** Mixing of 16-bit PCM samples. */
object SampleMixer {
    /**
     * The mix of [a] and [b]: their plain average when [balance] is 0, leaning towards [a] as it
     * goes to -1 and towards [b] as it goes to 1. The result stays within the 16-bit range.
     */
    @JvmStatic
    fun average(a: Short, b: Short, balance: Float): Int {
        val weightB = ((1f + balance.coerceIn(-1f, 1f)) / 2f)
        val mixed = a * (1f - weightB) + b * weightB
        return Math.round(mixed).coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
    }
}
