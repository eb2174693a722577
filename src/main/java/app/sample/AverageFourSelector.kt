package app.sample

import audio.SampleMixer

class AverageFourSelector(
    private val samples: ShortArray,
) : (Int) -> Short {

    /**
     * Reads samples[4], so at least five values are needed.
     */
    override operator fun invoke(index: Int): Short = when (index) {
        0 ->
            SampleMixer.average(samples[0], samples[3], 0.0f).toShort()

        1 ->
            SampleMixer.average(samples[1], samples[4], 0.0f).toShort()

        else -> 0
    }
}
