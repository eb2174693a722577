/*
 * Accepts a list only when it has at least one element.
 */
package media.compression

import kotlin.jvm.internal.Lambda

object NonEmptyListPredicate : Lambda<Boolean>(1), (List<Any>) -> Boolean {

    override fun invoke(it: List<Any>): Boolean = it.isNotEmpty()
}
