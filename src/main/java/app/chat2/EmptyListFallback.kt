package app.chat2

import kotlin.jvm.internal.Ref

class EmptyListFallback(private val cachedId: Ref.ObjectRef<Int?>, private val fetcher: PostUseCase, private val index: Int) : Function1<List<Any?>, dv.w_2<List<Any?>>> {
    override fun invoke(response: kotlin.collections.List<kotlin.Any?>): dv.w_2<List<Any?>> {
        return when {
            response.isEmpty() && cachedId.element != null -> {
                fetcher.loadPostDetailPage(index, cachedId.element!!)

            }
            else -> dv.w_2.just(response)
        }

    }
}
