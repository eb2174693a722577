/*
 * Checks that a list has elements, both as a Kotlin function and as an RxJava Predicate.
 */
package app.chat2

internal object IsNotEmptyPredicate : (List<*>) -> Boolean, io.reactivex.functions.Predicate<List<*>> {
    override fun test(it: List<*>): Boolean = invoke(it)

    override fun invoke(it: List<*>): Boolean = it.isNotEmpty()
}
