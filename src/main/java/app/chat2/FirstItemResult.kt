/*
 * Wraps a list's first element, and an empty list throws NoSuchElementException before anything is
 * wrapped.
 */
package app.chat2

object FirstItemResult : Function1<List<Any>, dv.w_2<Any>> {
    override fun invoke(it: List<Any>): dv.w_2<Any> {
        return dv.w_2.just(it.first())
    }
}
