package app.chat2

import kotlin.jvm.internal.Ref
import io.reactivex.Single

/** Loads the page for [fallbackId] when the incoming list is empty and a fallback id is set. */
internal class EmptyListFallbackMapper(
    private val fallbackId: Ref.ObjectRef<Int?>,
    private val store: PostUseCase,
    private val sourceId: Int,
) : Function1<List<Any?>, Single<List<Any?>>> {
    /**
     * Only an empty list with a fallback id set triggers a load; the ref is read on each call.
     */
    override fun invoke(it: List<Any?>): Single<List<Any?>> {
        if (it.isEmpty()) {
            val cachedChatId = fallbackId.element
            if (cachedChatId != null) {
                return store.loadPostCommentPage(sourceId, cachedChatId)
            }
        }
        return Single.just(it)
    }
}
