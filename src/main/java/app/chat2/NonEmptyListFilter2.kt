package app.chat2

import kotlin.jvm.internal.Lambda

/**
 * Filter function that returns true if the list is not empty.
 * It returns false otherwise.
 */
object NonEmptyListFilter2 : Lambda<Boolean>(1), Function1<List<Any>, Boolean> {
    /**
     * Stateless singleton, so the same instance can be shared across callers.
     */
    override fun invoke(it: List<Any>): Boolean = it.isNotEmpty()
}
