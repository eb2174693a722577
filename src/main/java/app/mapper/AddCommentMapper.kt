/*
 * Turns an add-comment API response into a comment model tagged with the post id fixed when the
 * mapper was built.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.lifestyle.ApiAddLifeStylePostComment

class AddCommentMapper(private val postId: Int) : (ApiAddLifeStylePostComment) -> Any {
    override fun invoke(comment: ApiAddLifeStylePostComment): Any =
        comment.toAddLifeStylePostComment(postId)
}
