/*
 * Binds LifeStylePostAdapter's updatePost as a one-argument function. On invoke it builds a new
 * list in which every ViewLifeStylePost item is replaced by the given post and all other rows keep
 * their places, then submits that list to the adapter.
 */
package app.lifestyle.detail

import app.view.ViewLifeStylePost
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdatePostReference(receiver: LifeStylePostAdapter) : FunctionReferenceImpl(
    1, receiver, LifeStylePostAdapter::class.java, "updatePost", "updatePost(Lid/co/velrotro/app/data/ui/ViewLifeStylePost;)V", 0
), Function1<ViewLifeStylePost, Any?> {
    override fun invoke(p1: ViewLifeStylePost) {
        val adapter = receiver as LifeStylePostAdapter
        // Replace any ViewLifeStylePost items in the list with the updated post
        val updatedItems = adapter.currentList.map { item ->
            if (item is ViewLifeStylePost) p1 else item
        }
        adapter.submitList(updatedItems)
    }
}
