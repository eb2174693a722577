package app.sample

import audio.SampleMixer

class AverageFourSelector(
    private val samples: ShortArray,
) : (Int) -> Short {

    /**
     * Outputs 0 and 1 each average a front channel with the rear one behind it (samples 2 and 3).
     */
    override operator fun invoke(index: Int): Short = when (index) {
        0 ->
            SampleMixer.average(samples[0], samples[2], 0.0f).toShort()

        1 ->
            SampleMixer.average(samples[1], samples[3], 0.0f).toShort()

        else -> 0
    }
}
