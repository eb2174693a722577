package app.lifestyle2

import androidx.recyclerview.widget.o_2
import app.action.isSameClass
import id.co.velrotro.app.service.lifestyle.AddPostState

class LifestyleItemDiffCallback : o_2.e_2<AddPostState>() {
    /**
     * Two states match on class and addPost clientMessageId. Two null addPosts also match, since
     * null == null.
     */
    private fun isSameSourceItem(prev: AddPostState, next: AddPostState) =
            isSameClass(prev, next) &&
                    prev.addPost?.clientMessageId == next.addPost?.clientMessageId

    override fun a(prev: AddPostState, next: AddPostState): Boolean {
        // Full equality relies on the equals implementation of AddPostState.
        return prev == next
    }

    override fun b(prev: AddPostState, next: AddPostState): Boolean {
        return isSameSourceItem(prev, next)
    }

    /**
     * Returns 1 only for a ProcessingState followed by the same source item. Every other pair
     * gives null.
     */
    override fun c(oldItem: AddPostState, newItem: AddPostState): Any? = when {
        oldItem is AddPostState.ProcessingState -> if (isSameSourceItem(
                        oldItem,
                        newItem
                )
        ) {
            1
        } else {
            null
        }
        else -> null
    }
}
