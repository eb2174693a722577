package util

/** Number helpers of the video editor's timeline. */
object ActivityLauncher {
    /** [value] kept within [min]..[max]; when the range is empty, [min] wins. */
    @JvmStatic
    fun clamp(value: Long, min: Long, max: Long): Long = if (value > max) maxOf(max, min) else maxOf(value, min)

    /** [value] kept within [min]..[max]; when the range is empty, [min] wins. */
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = if (value > max) maxOf(max, min) else maxOf(value, min)
}
