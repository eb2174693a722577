package app.sample

import audio.SampleMixer

class FiveChannelSelector5(
    private val samples: ShortArray,
) : (Int) -> Short {

    /**
     * Seven outputs: samples 0 to 2 copied, output 3 the fold of all samples, outputs 4 and 5 the surrounds, output 6 their mix.
     */
    override operator fun invoke(index: Int): Short = when (index) {
        0, 1, 2 -> samples[index]
        3 -> fold()
        4 -> samples[3]
        5 -> samples[4]
        6 -> mix(samples[3], samples[4])
        else -> 0
    }

    private fun mix(a: Short, b: Short): Short = SampleMixer.average(a, b, 0.0f).toShort()

    private fun fold(): Short {
        if (samples.isEmpty()) {
            throw UnsupportedOperationException("Empty array can't be reduced.")
        }
        var accumulator = samples[0]
        for (i in 1..samples.lastIndex) {
            accumulator = mix(accumulator, samples[i])
        }
        return accumulator
    }
}
