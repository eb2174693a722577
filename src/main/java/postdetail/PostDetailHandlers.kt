package postdetail

import android.content.Intent
import android.graphics.PorterDuff
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.action.getThemeColor
import app.base.ItemClickListener
import app.chat.search.HashtagSearchStore.HashtagSearchHelper
import app.event.FeedEvent
import app.lifestyle.LifestyleHashtag
import app.lifestyle.detail.LifeStylePostDetailViewModel
import app.lifestyle.detail.MentionSelectionHandler
import app.lifestyle.detail.MentionSuggestionHandler
import app.log.Logger2
import app.model.Channel
import app.shared.LinkTag
import app.view.ViewLifeStylePost
import app.view.ViewLifeStylePostComment
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import dialog.PostOptionsDialog
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.MentionAdapter
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.app.page.main.lifestyle.detail.start
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import id.co.velrotro.app.page.main.lifestyle.hashtag.LifestyleHashtagActivity
import id.co.velrotro.app.page.report.ReportActivity
import id.co.velrotro.app.page.report.ReportType
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import reporting.ReportOrigin

// The post detail screen's handlers of its streams: comment input, mentions, hashtags, likes,
// comment deletes, sharing and the app's foreground state.

/** Shares went out: the chats are shown as shared to, or the failure is told. */
class ChannelShareSuccessHandler(
    private val viewModel: LifeStylePostDetailViewModel,
    private val shareSuccess: Boolean
) : Consumer<List<Channel>> {
    override fun accept(channels: List<Channel>) {
        if (shareSuccess) viewModel.shareEvent.value = channels else viewModel.toastEvent.value = R.string.Toast_SharedPostFail
    }
}

class ChannelShareErrorHandler(private val viewModel: LifeStylePostDetailViewModel) : Consumer<Throwable> {
    override fun accept(e: Throwable) = viewModel.handleThrowable(e)
}

object PostChangeErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Logger2.error(e, e.message)
    }
}

object CommentTextMapper : Function<CharSequence, String> {
    override fun apply(text: CharSequence) = text.toString()
}

/** The send controls take the accent colour only for text that is not blank; 500 characters is the limit. */
class CommentInputHandler(private val activity: LifeStylePostDetailActivity) : Consumer<String> {
    override fun accept(text: String) {
        val color = activity.getThemeColor(if (text.isNotBlank()) R.attr.grapefruit else R.attr.grey01)
        activity.binding.textSend.setTextColor(color)
        activity.binding.imageSend.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        if (text.length >= 500) Toast.makeText(activity, R.string.Toast_CommentLimit, Toast.LENGTH_LONG).show()
    }
}

/** A notification that could not be marked read only leaves a log line. */
class NotificationReadErrorHandler(private val viewModel: LifeStylePostDetailViewModel) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Logger2.error(e, "read notification of ${viewModel.javaClass.simpleName}")
    }
}

/** Looks up the users matching the "@" word before the cursor (MentionSuggestionHandler). */
class MentionQueryHandler(private val activity: LifeStylePostDetailActivity) : Consumer<TextViewTextChangeEvent> {
    private val handler = MentionSuggestionHandler(activity)
    override fun accept(event: TextViewTextChangeEvent) = handler(event)
}

object MentionQueryErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Logger2.error(e, e.message)
    }
}

/** Replaces the "@" word before the cursor with the chosen user's name, marked as a mention (MentionSelectionHandler). */
class MentionSelectHandler(private val activity: LifeStylePostDetailActivity) : ItemClickListener<MentionAdapter.MentionMember> {
    override fun onItemClick(item: MentionAdapter.MentionMember) = MentionSelectionHandler(activity).onItemClick(item)
}

/** The "#" word before the cursor, or "" when there is none. */
class HashtagKeywordExtractor(private val activity: LifeStylePostDetailActivity) : Function<TextViewTextChangeEvent, String> {
    override fun apply(event: TextViewTextChangeEvent): String {
        val text = event.text()
        val end = minOf(text.length, event.start() + event.count())
        return HashtagSearchHelper.findLastHashtag(activity.viewModel, text.subSequence(0, end)) ?: ""
    }
}

/** Finds the hashtags for a keyword, from the cache when it has them; no keyword gives no search. */
class HashtagSearch(private val activity: LifeStylePostDetailActivity) :
    Function<String, ObservableSource<Pair<String?, List<LifestyleHashtag>?>>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(keyword: String): ObservableSource<Pair<String?, List<LifestyleHashtag>?>> {
        val store = activity.viewModel
        if (keyword.isEmpty()) return Observable.just(Pair(null, null))
        val cached = HashtagSearchHelper.getCachedHashtag(store, keyword)
        if (cached != null) return Observable.just(cached)
        store.loading.postValue(true)
        return (HashtagSearchHelper.searchHashtags(store, keyword) as io.reactivex.Single<Pair<String?, List<LifestyleHashtag>?>>)
            .toObservable()
    }
}

/** Found hashtags are shown and cached; a pair of nulls (no keyword, or a failure) clears the list. */
class HashtagResultHandler(private val activity: LifeStylePostDetailActivity) : Consumer<Pair<String?, List<LifestyleHashtag>?>> {
    override fun accept(result: Pair<String?, List<LifestyleHashtag>?>) {
        val keyword = result.first
        val hashtags = result.second
        if (keyword != null && hashtags != null) HashtagSearchHelper.cacheResults(activity.viewModel, keyword, hashtags)
        else HashtagSearchHelper.reset(activity.viewModel)
    }
}

class HashtagErrorHandler(private val activity: LifeStylePostDetailActivity) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        HashtagSearchHelper.reset(activity.viewModel)
        Logger2.error(e, e.message)
    }
}

/** Replaces the "#" word before the cursor with the chosen hashtag. */
class HashtagSelectHandler(private val activity: LifeStylePostDetailActivity) : ItemClickListener<LifestyleHashtag> {
    override fun onItemClick(item: LifestyleHashtag) {
        HashtagSearchHelper.reset(activity.viewModel)
        val edit = activity.binding.editComment
        val cursor = edit.selectionStart
        val at = edit.text?.subSequence(0, cursor)?.lastIndexOf('#') ?: -1
        if (at != -1) edit.text?.replace(at, cursor, String.format(activity.getString(R.string.hashtag), item.name) + " ")
    }
}

object AppStateErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger2.error(e, e.message)
    }
}

/** Playback stops when the app goes to the background. */
class AppStateHandler(private val activity: LifeStylePostDetailActivity) : (Boolean) -> Unit {
    override fun invoke(inForeground: Boolean) {
        if (!inForeground) activity.stopPlayback()
    }
}

/** The playing video follows the device volume: silent at 0, heard above it. */
class VolumeChangeHandler(private val activity: LifeStylePostDetailActivity) : (Int) -> Unit {
    override fun invoke(volume: Int) {
        activity.player?.volume = if (volume > 0) 1f else 0f
    }
}

/** A like that failed is taken back on every screen, and the error shown. */
class LikeErrorHandler(private val position: Int, private val viewModel: LifeStylePostDetailViewModel) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        val post = viewModel.posts.value?.getOrNull(position) as? ViewLifeStylePost
        if (post != null) viewModel.feedEventBus().post(FeedEvent.PostLikeToggled(post.postId))
        viewModel.handleThrowable(e)
    }
}

/** An unlike that failed is taken back on every screen, and the error shown. */
class UnlikeErrorHandler(private val position: Int, private val viewModel: LifeStylePostDetailViewModel) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        val post = viewModel.posts.value?.getOrNull(position) as? ViewLifeStylePost
        if (post != null) viewModel.feedEventBus().post(FeedEvent.PostLikeToggled(post.postId))
        viewModel.handleThrowable(e)
    }
}

class DeleteCommentStartHandler(private val viewModel: LifeStylePostDetailViewModel) : Consumer<Disposable> {
    override fun accept(d: Disposable) = viewModel.setLoading(true)
}

/** The deleted comment leaves the list here and on the other screens. */
class DeleteCommentCompleteHandler(
    private val viewModel: LifeStylePostDetailViewModel,
    private val postId: Int,
    private val comment: ViewLifeStylePostComment
) : Action {
    override fun run() {
        viewModel.posts.value = viewModel.posts.value.orEmpty().filter { it !== comment }
        viewModel.feedEventBus().post(FeedEvent.CommentRemoved(postId, comment.commentId))
    }
}

class DeleteCommentErrorHandler(private val viewModel: LifeStylePostDetailViewModel) : Consumer<Throwable> {
    override fun accept(e: Throwable) = viewModel.handleThrowable(e)
}

/** A hashtag tapped in the list opens its posts. */
class PostAdapterActionHandler(private val activity: LifeStylePostDetailActivity) : (LinkTag) -> Unit {
    override fun invoke(hashtag: LinkTag) {
        LifestyleHashtagActivity.start(activity, hashtag.id, hashtag.name)
    }
}

/** Dragging the list closes the keyboard. */
class PostDetailScrollListener(private val activity: LifeStylePostDetailActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            com.google.android.gms.internal.measurement.c2_2.z(activity, activity.binding.editComment)
        }
    }
}

/** The author may edit or delete the post; anyone else may report it. */
class PostOptionsHandler(private val activity: LifeStylePostDetailActivity, private val post: ViewLifeStylePost) :
    PostOptionsDialog.Listener {
    override fun options() = if (post.isMyPost) {
        listOf(activity.getString(R.string.Btn_EditPost), activity.getString(R.string.Btn_Delete))
    } else {
        listOf(activity.getString(R.string.String_ReportPost))
    }

    override fun onOptionSelected(index: Int) {
        when {
            !post.isMyPost -> ReportActivity.start(
                activity, ReportType.Post(post.userId, post.nickname, post.postId, ReportOrigin.Lifestyle)
            )
            index == 0 -> activity.startActivityForResult(
                Intent(activity, EditLifeStylePostActivity::class.java).putExtra("key_post", post.copy(comments = emptyList())),
                12202
            )
            else -> activity.viewModel.deleteConfirmEvent.value = post
        }
    }
}
