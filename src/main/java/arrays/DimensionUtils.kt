package arrays

/** Helpers for the sample arrays that the audio encoder reuses. */
object DimensionUtils {
    /** Sets every sample of [array] back to silence (0), keeping its size. */
    @JvmStatic
    fun clear(array: ShortArray) = array.fill(0)
}
