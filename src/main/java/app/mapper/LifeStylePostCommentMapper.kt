/*
 * Converts each comment in the response, in order. Every comment receives the same userInfoMap and
 * hashtagMap that are shipped alongside the comment list.
 */
package app.mapper

import app.lifestyle.LifeStylePostComment
import id.co.velrotro.app.data.remote.response.lifestyle.ApiLifeStylePostCommentListV3

object LifeStylePostCommentMapper : Function1<ApiLifeStylePostCommentListV3, List<LifeStylePostComment>> {
    override fun invoke(p1: ApiLifeStylePostCommentListV3): List<LifeStylePostComment> {
        return p1.comments.map { it.toLifeStylePostComment(p1.userInfoMap, p1.hashtagMap) }
    }
}
