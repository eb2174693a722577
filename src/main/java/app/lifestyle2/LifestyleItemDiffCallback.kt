/*
 * Tells RecyclerView's DiffUtil how to compare AddPostState items: identity means same class plus
 * same clientMessageId, and contents use equals.
 */
package app.lifestyle2

import androidx.recyclerview.widget.DiffUtil
import app.action.isSameClass
import id.co.velrotro.app.service.lifestyle.AddPostState

class LifestyleItemDiffCallback : DiffUtil.ItemCallback<AddPostState>() {
    /**
     * Two states of the same class whose addPost is null on both sides count as the same item,
     * because null equals null.
     */
    private fun isSameSourceItem(prev: AddPostState, next: AddPostState) =
            prev isSameClass next &&
                    prev.addPost?.clientMessageId == next.addPost?.clientMessageId

    override fun areContentsTheSame(prev: AddPostState, next: AddPostState): Boolean {
        return prev == next
    }

    override fun areItemsTheSame(prev: AddPostState, next: AddPostState): Boolean {
        return isSameSourceItem(prev, next)
    }

    /**
     * Only a Processing old state matched to the same item yields payload 1, so the adapter
     * receives a partial-bind payload. Every other case returns null, which means a full rebind.
     */
    override fun getChangePayload(oldItem: AddPostState, newItem: AddPostState): Any? = when {
        oldItem is AddPostState.Processing -> if (isSameSourceItem(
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
