package app.chat2

import io.reactivex.SingleSource
import kotlin.jvm.internal.Ref

/**
 * Loads the comments of post [postId] after comment [after] (null: from the first) for the
 * signed-in user, and keeps the first comment's id in [lastId] for the next page.
 */
class PostCommentPageLoader(
    private val postId: Int,
    private val owner: PostUseCase,
    private val after: Int?,
    private val lastId: Ref.ObjectRef<Int?>,
) : io.reactivex.functions.Function<Any?, SingleSource<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): SingleSource<Any?> =
        owner.lifeStyleRepository.fetchTaggedPosts(postId, owner.userRepository.getUserId(), after)
            .doOnSuccess { FirstCommentIdSetter(lastId)(it as List<*>) } as SingleSource<Any?>
}
