/*
 * Stores the postId of the list's last post in the shared Ref so that a later step can read it. An
 * empty list sets the Ref to null.
 */
package app.chat2

import app.lifestyle.LifeStylePost
import kotlin.jvm.internal.Ref

class CaptureLastId(private val capturedId: Ref.ObjectRef<Int?>) : Function1<List<LifeStylePost>, Unit> {
    override fun invoke(lifeStylePostList: kotlin.collections.List<app.lifestyle.LifeStylePost>) {
        val lastPost = lifeStylePostList.lastOrNull()
        capturedId.element = lastPost?.postId
    }
}
