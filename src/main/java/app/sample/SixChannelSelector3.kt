package app.sample

import audio.SampleMixer

class SixChannelSelector3(
    private val samples: ShortArray,
) : (Int) -> Short {

    /**
     * Three outputs: the fronts mixed with their surrounds (samples 4 and 5), output 2 the centre.
     */
    override operator fun invoke(index: Int): Short = when (index) {
        0 -> mix(samples[0], samples[4])
        1 -> mix(samples[1], samples[5])
        2 -> samples[2]
        else -> 0
    }

    private fun mix(a: Short, b: Short): Short = SampleMixer.average(a, b, 0.0f).toShort()
}
