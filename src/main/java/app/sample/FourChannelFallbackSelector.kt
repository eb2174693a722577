package app.sample

import audio.SampleMixer

class FourChannelFallbackSelector(
    private val samples: ShortArray,
) : (Int) -> Short {

    /**
     * Seven outputs from four channels: the fronts copied, the centre their mix, output 3 the fold of all samples, outputs 4 and 5 samples 2 and 3, output 6 their mix.
     */
    override operator fun invoke(index: Int): Short = when (index) {
        0 -> samples[0]
        1 -> samples[1]
        2 -> mix(samples[0], samples[1])
        3 -> fold()
        4 -> samples[2]
        5 -> samples[3]
        6 -> mix(samples[2], samples[3])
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
