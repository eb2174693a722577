/*
 * Passes every Throwable it receives, unchanged, to g50.a_2.a.e.
 */
package recorder

object ErrorLogger : Function1<Throwable, Unit> {
  override fun invoke(p1: Throwable) {
    g50.a_2.a.e(p1)
  }
}
