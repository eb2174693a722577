package timeunits

import java.util.concurrent.TimeUnit

/** Time unit conversions of the audio encoder's presentation times. */
object ActivityLauncher {
    /** [duration], given in [from], expressed in [to] (truncated, like [TimeUnit.convert]). */
    @JvmStatic
    fun convert(duration: Long, from: TimeUnit, to: TimeUnit): Long = to.convert(duration, from)
}
