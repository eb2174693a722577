/*
 * Returns the first element and throws NoSuchElementException on an empty list.
 */
package app.chat2

object FirstItemSelector2 : Function1<List<Any?>, Any?> {
   override fun invoke(it: List<Any?>): Any? = it.first()
}
