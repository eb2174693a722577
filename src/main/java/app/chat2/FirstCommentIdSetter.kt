/*
 * Stores the commentId of the list's first LifeStylePostComment into a shared ref, or null when
 * the list is empty.
 */
package app.chat2

import app.lifestyle.LifeStylePostComment
import kotlin.jvm.internal.Ref

class FirstCommentIdSetter(private val result: Ref.ObjectRef<Int?>) : (List<*>) -> Unit {

    override fun invoke(postCommentList: List<*>) {
        val firstPostComment = postCommentList.firstOrNull() as LifeStylePostComment?
        result.element = firstPostComment?.commentId
    }
}
