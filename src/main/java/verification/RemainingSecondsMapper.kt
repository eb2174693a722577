/*
 * Turns an interval tick count into seconds left: tick 0 gives 59, and tick 59 gives 0.
 */
package verification

object RemainingSecondsMapper: (Any?) -> Int {
    override fun invoke(tick: Any?): Int {
        val it = tick as Long
        return (59 - it).toInt()
    }
}
