package postdetail

import androidx.appcompat.app.AlertDialog
import app.action.setVisibleOrInvisible
import app.event.FeedEvent
import app.lifestyle.LifestyleHashtag
import app.lifestyle.detail.DeletePostDialogConfigurer
import app.lifestyle.detail.LifeStylePostAdapter
import app.lifestyle.post.HashtagAdapter
import app.model.Channel
import app.selection.AlertDialog2
import app.view.LifeStyleCommentItem
import app.view.ViewLifeStylePost
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.MentionAdapter
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

// What the post detail screen shows for each state and event of its view model.

/** Puts the text into the comment field, with the cursor at its end. */
class CommentTextObserver(private val activity: LifeStylePostDetailActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.binding.editComment.setText(text)
        activity.binding.editComment.setSelection(activity.binding.editComment.length())
    }
}

/** Shows the comment box once the post has loaded. */
class CommentInputVisibilityObserver(private val activity: LifeStylePostDetailActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        activity.binding.layoutEditComment.setVisibleOrInvisible(visible)
    }
}

/** Asks before the post is deleted (DeletePostDialogConfigurer); only the delete button deletes it. */
class DeleteConfirmObserver(private val activity: LifeStylePostDetailActivity) : (ViewLifeStylePost) -> Unit {
    override fun invoke(post: ViewLifeStylePost) {
        AlertDialog2(activity, DeletePostDialogConfigurer(activity, post)).show()
    }
}

/** Puts the changed post in place of the one shown, above its comments. */
class PostEventObserver(private val activity: LifeStylePostDetailActivity) : (ViewLifeStylePost) -> Unit {
    override fun invoke(post: ViewLifeStylePost) {
        val items = activity.viewModel.posts.value.orEmpty()
        activity.viewModel.posts.value = listOf<LifeStyleCommentItem>(post) + items.filter { it !is ViewLifeStylePost }
    }
}

/** Shows a message that needs reading in a dialog. */
class MessageObserver(private val activity: LifeStylePostDetailActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}

class ToastObserver(private val activity: LifeStylePostDetailActivity) : (Int) -> Unit {
    override fun invoke(message: Int) {
        activity.showToast(activity.getString(message))
    }
}

/** Scrolls the list to the position, after the list has taken its new items. */
class ScrollEventObserver(private val activity: LifeStylePostDetailActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.handler.post { activity.binding.recyclerPostDetail.smoothScrollToPosition(position) }
    }
}

/** Tells that the post went to the chats it was shared to. */
class ShareEventObserver(private val activity: LifeStylePostDetailActivity) : (List<Channel>) -> Unit {
    override fun invoke(channels: List<Channel>) {
        activity.showToast(activity.getString(R.string.String_SharedPost))
    }
}

/** A reported post leaves the screen. */
class ReportedEventObserver(private val activity: LifeStylePostDetailActivity) : (Boolean) -> Unit {
    override fun invoke(reported: Boolean) {
        if (reported) {
            activity.showToast(activity.getString(R.string.String_PostReported))
            activity.finish()
        }
    }
}

/** A post whose author was blocked leaves the screen. */
class BlockEventObserver(private val activity: LifeStylePostDetailActivity) : (Boolean) -> Unit {
    override fun invoke(blocked: Boolean) {
        if (blocked) {
            activity.showToast(activity.getString(R.string.String_PostBlocked))
            activity.finish()
        }
    }
}

class PostsObserver(private val adapter: LifeStylePostAdapter) : (List<LifeStyleCommentItem>) -> Unit {
    override fun invoke(items: List<LifeStyleCommentItem>) {
        adapter.submitList(items)
    }
}

/** A post that is gone (deleted here or elsewhere) closes the screen. */
class CloseEventObserver(private val activity: LifeStylePostDetailActivity) : (Boolean) -> Unit {
    override fun invoke(close: Boolean) {
        if (close) {
            activity.showToast(activity.getString(R.string.Toast_Deleted))
            activity.finish()
        }
    }
}

/** Shows the users that match the mention being typed; the list hides when none match. */
class MentionListObserver(
    private val activity: LifeStylePostDetailActivity,
    private val adapter: MentionAdapter
) : (List<MentionAdapter.MentionMember>) -> Unit {
    override fun invoke(members: List<MentionAdapter.MentionMember>) {
        activity.binding.recyclerViewMentionList.setVisibleOrInvisible(members.isNotEmpty())
        adapter.submitList(members)
    }
}

/** Shows the hashtags that match the one being typed; the list hides when none match. */
class HashtagListObserver(
    private val activity: LifeStylePostDetailActivity,
    private val adapter: HashtagAdapter
) : (List<LifestyleHashtag>) -> Unit {
    override fun invoke(hashtags: List<LifestyleHashtag>) {
        activity.binding.recyclerViewHashtagList.setVisibleOrInvisible(hashtags.isNotEmpty())
        adapter.submitList(hashtags)
    }
}

class HashtagLoadingObserver(private val activity: LifeStylePostDetailActivity) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        activity.binding.groupProgressBarHashtag.setVisibleOrInvisible(loading)
    }
}

/** Keeps the screen's post up to date with what other screens change; events of other posts are skipped. */
class PostChangeHandler(
    private val postId: Int,
    private val viewModel: app.lifestyle.detail.LifeStylePostDetailViewModel
) : io.reactivex.functions.Consumer<Any> {
    override fun accept(event: Any) {
        if (event !is FeedEvent || event.postId != postId) return
        val items = viewModel.posts.value.orEmpty()
        val post = items.firstOrNull() as? ViewLifeStylePost
        when (event) {
            is FeedEvent.PostChanged -> viewModel.postEvent.postValue(event.post)
            is FeedEvent.PostLikeToggled -> if (post != null) viewModel.postEvent.postValue(post.toggleLike())
            is FeedEvent.PostDeleted, is FeedEvent.PostRemoved -> viewModel.closeEvent.postValue(true)
            is FeedEvent.CommentRemoved -> viewModel.posts.postValue(
                items.filter { it !is app.view.ViewLifeStylePostComment || it.commentId != event.commentId }
            )
            else -> Unit
        }
    }
}
