package app.lifestyle2

import android.text.Spannable
import android.text.Spanned
import app.action.setHiddenOrInvisible
import app.action.show
import app.chat.message.UrlMetadata
import app.chat2.PostUseCase
import app.repository.UserService
import app.selection.ClickableLinkSpan
import app.shared.LinkTag
import app.usecase.UrlMetadataUseCase
import com.bumptech.glide.Glide
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** The link preview of a comment's text: its page's data, or nothing when it has no link. */
fun PostUseCase.getUrlPreview(text: String): Maybe<UrlMetadata> = UrlMetadataUseCase(this).fetchMetadata(text)

/** The comment row's shrunk Rx calls: [b] delivers on [scheduler], [j] subscribes [consumer]. */
fun <T> Maybe<T>.b(scheduler: Scheduler): Maybe<T> = observeOn(scheduler)

fun <T> Observable<T>.j(consumer: Consumer<in T>): Disposable = subscribe(consumer)

/** The signed-in user. */
fun UserService.currentUser() = getUser()

/** Makes a comment's hashtag tappable: a tap hands its name to [onTag]. */
class ChatNews(
    private val holder: CommentAdapter.CommentViewHolder,
    private val onTag: ((String) -> Unit)?
) : (Spannable, LinkTag) -> Spannable {
    override fun invoke(piece: Spannable, tag: LinkTag): Spannable {
        piece.setSpan(
            ClickableLinkSpan(holder.itemView.context) { onTag?.invoke(tag.name) },
            0, piece.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return piece
    }
}

/** A link was found in the comment: its preview is loading, so the skeleton shows. */
class UrlPreviewSubscribeHandler(private val holder: CommentAdapter.CommentViewHolder) : (UrlMetadata) -> Unit {
    override fun invoke(metadata: UrlMetadata) {
        holder.previewUrl = metadata.url
        holder.urlPreviewSkeletonBinding.root.show()
    }
}

/** The preview request ended, with a page or not: the skeleton goes. */
class UrlPreviewEventHandler(private val holder: CommentAdapter.CommentViewHolder) : (Any?, Throwable?) -> Unit {
    override fun invoke(value: Any?, error: Throwable?) = holder.urlPreviewSkeletonBinding.root.setHiddenOrInvisible(false)
}

/** No preview (no link, or it failed): the preview stays hidden. */
class UrlPreviewResultHandler(private val holder: CommentAdapter.CommentViewHolder) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        holder.previewUrl = null
        holder.urlPreviewBinding.root.setHiddenOrInvisible(false)
    }
}

/** The page's title, description and image show in the preview. */
class UrlPreviewFinishHandler(private val holder: CommentAdapter.CommentViewHolder) : (UrlMetadata) -> Unit {
    override fun invoke(metadata: UrlMetadata) {
        val preview = holder.urlPreviewBinding
        preview.titleText.text = metadata.title
        preview.subtitleText.text = metadata.description
        Glide.with(holder.itemView.context).load(metadata.image).into(preview.avatarView)
        preview.root.show()
    }
}
