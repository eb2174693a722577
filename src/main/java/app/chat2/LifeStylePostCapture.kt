/*
 * Stores the postId of the last post in the shared holder. An empty list stores null.
 */
package app.chat2

import app.lifestyle.LifeStylePost
import kotlin.jvm.internal.Ref

class LifeStylePostCapture(val holder: Ref.ObjectRef<Int?>) : Function1<List<LifeStylePost>, Unit> {
    override fun invoke(lifeStylePostList: List<LifeStylePost>) {
        holder.element = lifeStylePostList.lastOrNull()?.postId
    }
}
