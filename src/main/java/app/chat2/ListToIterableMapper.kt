/*
 * Returns the given list unchanged, typed as an Iterable.
 */
package app.chat2

import kotlin.jvm.internal.Lambda

object ListToIterableMapper : Lambda<Iterable<Any>>(1), Function1<List<Any>, Iterable<Any>> {
  override fun invoke(it: List<Any>): Iterable<Any> {
    return it
  }
}
