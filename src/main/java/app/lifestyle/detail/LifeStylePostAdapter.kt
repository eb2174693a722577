/*
 * A RecyclerView ListAdapter that shows the post row and its comments in one list, diffed by
 * DIFF_CALLBACK. getItemViewType splits items into 10012 for a ViewLifeStylePost and 10013 for
 * everything else, and onCreateViewHolder builds a LifestylePostViewHolder or a
 * CommentAdapter.CommentViewHolder to match, so the casts in the bind methods hold. Post rows bind
 * against postCallback and postDisposables, and comment rows bind against commentClickListener and
 * disposables. When only a post's like flag changes, the diff yields a payload and the partial
 * bind refreshes just the like state.
 */
package app.lifestyle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LifeStyleCommentBinding
import app.feed.ui.LifestylePostViewHolder
import app.lifestyle2.CommentAdapter
import app.lifestyle2.LifeStyleAdapter
import explore.ExploreItem
import io.reactivex.disposables.CompositeDisposable
import id.co.velrotro.app.R
import app.view.LifeStyleCommentItem
import app.view.ViewEmpty
import app.view.ViewLifeStylePost
import app.view.ViewLifeStylePostComment
import app.event.RefreshSignal
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.shared.LinkTag

class LifeStylePostAdapter(
    private val postCallback: LifeStyleAdapter.AdapterCallback,
    private val commentClickListener: CommentAdapter.CommentClickListener
) : ListAdapter<LifeStyleCommentItem, RecyclerView.ViewHolder>(DIFF_CALLBACK), KoinComponent {

    /**
     * Every comment holder adds its subscriptions here on each bind. Nothing in this adapter
     * clears it, so they stay until it is disposed.
     */
    internal val disposables = CompositeDisposable()

    /** The post rows' subscriptions (RxJava 3, as their click streams); they end with [disposables]. */
    internal val postDisposables = io.reactivex.rxjava3.disposables.CompositeDisposable().also { posts ->
        disposables.add(io.reactivex.disposables.Disposables.fromAction { posts.dispose() })
    }
    /**
     * Resolved through Koin on first use. The same subject is handed to post rows at bind time and
     * signalled by onViewRecycled.
     */
    private val eventSubject: RefreshSignal by inject()
    /**
     * Holds the value for actionHandler, which reads and writes this same property through a
     * property-reference delegate.
     */
    var hashtagCallback: ((LinkTag) -> Unit)? = null
    /** The screen's handler of the hashtags tapped in the list, under the name the detail screen sets. */
    var actionHandler by ::hashtagCallback
    var highlightedId: Int? = null

    /** The signed-in user: their own comments offer delete instead of report. */
    private val currentUserId: Int by lazy { getKoin().get<app.repository.UserService>().getUserId() }

    /**
     * Builds a holder for the type chosen by getItemViewType. 10012 inflates item_life_style_post
     * into a post holder that shares postDisposables, and any other type gets a comment holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 10012) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_life_style_post, parent, false)
            LifestylePostViewHolder(view, ExploreItem.IdleItem, postDisposables)
        } else {
            val binding = LifeStyleCommentBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
            CommentAdapter.CommentViewHolder(binding)
        }
    }

    /**
     * Does a full bind by item class. The post row gets no auto-handle listener and receives the
     * shared refresh subject. Comment rows get currentUserId, which is read lazily on the first
     * comment bind. A ViewEmpty matches neither branch, so its holder stays unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = currentList[position]) {
            is ViewLifeStylePost -> {
                holder as LifestylePostViewHolder
                holder.bind(
                    item, postCallback, postDisposables,
                    autoHandleListener = null,
                    refreshSubject = eventSubject
                )
            }
            is ViewLifeStylePostComment -> {
                holder as CommentAdapter.CommentViewHolder
                holder.bind(
                    comment = item,
                    compositeDisposable = disposables,
                    commentClickListener = commentClickListener,
                    mentionClickFunction = null,
                    userId = currentUserId
                )
            }
        }
    }

    /**
     * An empty payload list means a full rebind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Otherwise the item is cast to ViewLifeStylePost. getChangePayload here returns a
            // payload only for a pair of posts. A MediaChangedPayload updates the like state
            // without rebinding the rest of the row.
            val item = currentList[position]
            val viewLifeStylePost = item as ViewLifeStylePost
            if (holder is LifestylePostViewHolder) {
                if (payloads.any { it is LifeStyleAdapter.PayloadKind.MediaChangedPayload }) {
                    holder.updateLikeState(viewLifeStylePost)
                }
            }
        }
    }

    /**
     * 10012 marks a post row and 10013 marks every other item, including ViewEmpty.
     * onCreateViewHolder checks only for 10012.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return if (item is ViewLifeStylePost) {
            10012
        } else {
            10013
        }
    }

    /**
     * Each recycled holder, post or comment, sends one Unit on the refresh signal that post rows
     * were given at bind time.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        eventSubject.signal.onNext(Unit)
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LifeStyleCommentItem>() {

            // Compares contents with the item classes' equals. A difference without a payload
            // leads RecyclerView to rebind the row fully.
            override fun areContentsTheSame(oldItem: LifeStyleCommentItem, newItem: LifeStyleCommentItem): Boolean {
                return oldItem == newItem
            }

            // Two items match only when they are of the same kind: posts with equal postId,
            // comments with equal commentId, or both ViewEmpty. For example, a post with postId 7
            // and a comment with commentId 7 are different items.
            override fun areItemsTheSame(oldItem: LifeStyleCommentItem, newItem: LifeStyleCommentItem): Boolean {
                if (oldItem is ViewLifeStylePost && newItem is ViewLifeStylePost) {
                    if (oldItem.postId != newItem.postId) {
                        return false
                    }
                } else if (oldItem is ViewLifeStylePostComment && newItem is ViewLifeStylePostComment) {
                    if (oldItem.commentId != newItem.commentId) {
                        return false
                    }
                } else if (oldItem is ViewEmpty && newItem is ViewEmpty) {
                    // empty placeholders always match
                } else {
                    return false
                }
                return true
            }

            // A pair of posts whose isLike differs yields MediaChangedPayload, so only the like
            // state is redrawn. Every other change returns null, which gives a full rebind.
            override fun getChangePayload(oldItem: LifeStyleCommentItem, newItem: LifeStyleCommentItem): Any? {
                if (oldItem is ViewLifeStylePost && newItem is ViewLifeStylePost) {
                    if (oldItem.isLike != newItem.isLike) {
                        return LifeStyleAdapter.PayloadKind.MediaChangedPayload
                    }
                }

                return null
            }
        }
    }
}
