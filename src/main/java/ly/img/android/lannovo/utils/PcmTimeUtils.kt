package ly.img.android.lannovo.utils

/** Conversions between PCM sample indices and times in nanoseconds. */
object PcmTimeUtils {
    private const val NANOS_PER_SECOND = 1_000_000_000L

    /** The time of sample [index] at [sampleRate] samples per second. */
    @JvmStatic
    fun indexToTime(index: Long, sampleRate: Int): Long = index * NANOS_PER_SECOND / sampleRate

    /** The index of the sample that plays at [timeInNanoseconds]. */
    @JvmStatic
    fun timeToIndex(timeInNanoseconds: Long, sampleRate: Int): Long = timeInNanoseconds * sampleRate / NANOS_PER_SECOND
}
