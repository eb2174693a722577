/*
 * Passes the list to fromIterable and returns the result.
 */
package app.chat2

import kotlin.jvm.internal.Lambda

object ListToObservableMapper : Lambda<Any>(1), Function1<List<Any>, Any> {
  override fun invoke(it: List<Any>): Any {
    return dv.h_2.fromIterable(it)
  }
}
