/*
 * Maps a count of 100 ms ticks to milliseconds left of a 60 s limit: tick 5 gives 59500.
 */
package app.camera2

object RemainingTimeMapper : Function1<Long, Long> {

    override fun invoke(p1: Long): Long {
        return 60_000L - p1 * 100L
    }
}
