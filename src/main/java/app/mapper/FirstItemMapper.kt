/*
 * Returns a list's first string; an empty list throws NoSuchElementException.
 */
package app.mapper

internal object FirstItemMapper : (List<String>) -> String {
  public override fun invoke(it: List<String>): String = it.first()
}
