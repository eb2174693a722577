/*
 * Accepts a Throwable and discards it, so nothing further happens.
 */
package recorder

object IgnoreErrorHandler : Function1<Throwable, Unit> {
  override fun invoke(p1: Throwable) {
  }
}
