package audio

/** Mixing of whole blocks of 16-bit PCM samples. */
object AudioMixer {
    /**
     * Mixes [source] into [target], sample by sample, with [SampleMixer.average]: [balance] 0 gives
     * both alike, -1 keeps [target], 1 takes [source]. Only the samples both blocks have are mixed.
     */
    @JvmStatic
    fun mix(target: ShortArray, source: ShortArray, balance: Float) {
        for (i in 0 until minOf(target.size, source.size)) {
            target[i] = SampleMixer.average(target[i], source[i], balance).toShort()
        }
    }
}
