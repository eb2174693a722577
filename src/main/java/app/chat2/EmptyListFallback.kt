/*
 * Chooses the next page source in PostUseCase's flatMap chain, acting both as a Kotlin function
 * and as an RxJava Function. A non-empty response is re-emitted as it is. An empty response makes
 * it load the post detail page for the id captured earlier.
 */
package app.chat2

import kotlin.jvm.internal.Ref

class EmptyListFallback(private val cachedId: Ref.ObjectRef<Int?>, private val fetcher: PostUseCase, private val index: Int) : Function1<List<Any?>, dv.w_2<List<Any?>>>,
    io.reactivex.functions.Function<Any?, dv.a0_2<Any?>> {
    // flatMap steps of PostUseCase: the page source that invoke gives.
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): dv.a0_2<Any?> = invoke(t as List<Any?>) as dv.a0_2<Any?>

    override fun invoke(response: kotlin.collections.List<kotlin.Any?>): dv.w_2<List<Any?>> {
        return when {
            // Example: an empty response with cachedId 42 loads page index for post 42. An empty
            // response with a null cachedId falls through and emits the empty list.
            response.isEmpty() && cachedId.element != null -> {
                fetcher.loadPostDetailPage(index, cachedId.element!!) as dv.w_2<List<Any?>>

            }
            else -> dv.w_2.just(response)
        }

    }
}
