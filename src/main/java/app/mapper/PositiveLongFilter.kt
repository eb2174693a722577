/*
 * Keeps only values above zero; zero and negatives are rejected.
 */
package app.mapper

internal object PositiveLongFilter : (Long) -> Boolean {
  public override fun invoke(it: Long): Boolean = it > 0L
}
