package app.sample

import audio.SampleMixer

class FiveChannelSelector2(
    private val samples: ShortArray,
) : (Int) -> Short {

    /**
     * Two outputs: each front mixed with the centre (sample 2), then with its surround (samples 3 and 4).
     */
    override operator fun invoke(index: Int): Short = when (index) {
        0 -> mix(mix(samples[0], samples[2]), samples[3])
        1 -> mix(mix(samples[1], samples[2]), samples[4])
        else -> 0
    }

    private fun mix(a: Short, b: Short): Short = SampleMixer.average(a, b, 0.0f).toShort()
}
