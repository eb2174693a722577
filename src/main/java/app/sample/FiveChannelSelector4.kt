package app.sample

import audio.SampleMixer

class FiveChannelSelector4(
    private val samples: ShortArray,
) : (Int) -> Short {

    /**
     * Five outputs: the fronts mixed with the centre, output 2 gets 0, outputs 3 and 4 the surrounds.
     */
    override operator fun invoke(index: Int): Short = when (index) {
        0 -> mix(samples[0], samples[2])
        1 -> mix(samples[1], samples[2])
        3 -> samples[3]
        4 -> samples[4]
        else -> 0
    }

    private fun mix(a: Short, b: Short): Short = SampleMixer.average(a, b, 0.0f).toShort()
}
