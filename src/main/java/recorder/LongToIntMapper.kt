/*
 * Converts a Long to Int and adds one; out-of-range values wrap, e.g. 4294967296L becomes 0, then
 * 1.
 */
package recorder

object LongToIntMapper : Function1<Long, Int> {
  override fun invoke(p1: Long): Int {
    return p1.toInt() + 1
  }
}
