package app.lifestyle.detail

import app.chat2.PostUseCase
import app.lifestyle.LifeStylePostComment
import io.reactivex.Single

/** The comments of [postId] after comment [lastCommentId], as the comment list's paging reads them. */
@Suppress("UNCHECKED_CAST")
internal fun PostUseCase.getComments(postId: Int, lastCommentId: Int): Single<List<LifeStylePostComment>> =
    loadPostCommentPage(postId, lastCommentId) as Single<List<LifeStylePostComment>>
