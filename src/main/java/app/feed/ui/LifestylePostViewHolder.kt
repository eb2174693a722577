/*
 * Provides small callable objects for a lifestyle post row. Six ClickableSpan classes each forward
 * a tap to one LifeStyleAdapter.AdapterCallback method, using the post they were built with, and
 * all draw without underline. A filter accepts URL metadata fit for a preview, and an error
 * handler logs failures. Four Function0 classes look up preview views by id in a given view, and
 * eight more resolve a service or tracker from Koin each time they are invoked.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.feed.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.impl.l1_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.message.UrlMetadata
import app.lifestyle2.LifeStyleAdapter
import app.view.ViewLifeStylePost
import analytics.ExploreGridTracker
import analytics.HashtagParamsBuilder
import analytics.LifestyleTracker
import analytics.LifestyleParamsBuilder
import analytics.PostTracker
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.IgnoreException
import app.log.Logger
import app.chat2.ChatInteractor
import app.chat2.FileTransferUseCase
import app.chat2.StorageSpaceChecker
import app.koin2.KoinOwner
import app.koin2.get
import app.koin2.ScopedKoinOwner

class ReplyClickSpan(
    private val callback: LifeStyleAdapter.AdapterCallback,
    private val post: ViewLifeStylePost,
    private val viewHolder: LifestylePostViewHolder,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The position is read at click time, so it reflects moves since binding. RecyclerView
        // reports NO_POSITION (-1) when the holder is no longer bound to an item.
        callback.onPostCommented(post, viewHolder.adapterPosition)
    }

    /**
     * Overriding without calling super only turns the underline off. The link color that
     * ClickableSpan would otherwise set is not applied, so the text keeps its own color.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

class CommentClickSpan(
    private val callback: LifeStyleAdapter.AdapterCallback,
    private val post: ViewLifeStylePost,
    private val viewHolder: LifestylePostViewHolder,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Reports onPostMediaClicked rather than onPostCommented, with the position read at click
        // time.
        callback.onPostMediaClicked(post, viewHolder.adapterPosition)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

class MentionClickSpan(
    private val post: ViewLifeStylePost,
    private val callback: LifeStyleAdapter.AdapterCallback,
) : ClickableSpan() {
    /**
     * Hides the post, the same as ProfileClickSpan below.
     */
    override fun onClick(widget: View) {
        callback.onPostHidden(post)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

class FirstMediaClickSpan(
    private val post: ViewLifeStylePost,
    private val callback: LifeStyleAdapter.AdapterCallback,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // mentions must hold at least one entry, since index 0 is read on every tap.
        callback.onProfileClicked(post.mentions[0])
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

class MediaOrProfileClickSpan(
    private val post: ViewLifeStylePost,
    private val callback: LifeStyleAdapter.AdapterCallback,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Only a post with exactly two mentions opens the second mention's profile. With 1 or 3
        // mentions, the tap saves the post instead.
        if (post.mentionCount == 2) {
            callback.onProfileClicked(post.mentions[1])
        } else {
            callback.onPostSaved(post)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

class ProfileClickSpan(
    private val post: ViewLifeStylePost,
    private val callback: LifeStyleAdapter.AdapterCallback,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback.onPostHidden(post)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

// A preview is shown only with an image, a title and a description.
class ValidUrlPreviewFilter : (UrlMetadata) -> Boolean {
    /**
     * && short-circuits, so a null image returns false before the title is read.
     */
    override fun invoke(metadata: UrlMetadata): Boolean {
        return metadata.image != null &&
            metadata.title.isNotEmpty() &&
            metadata.description.isNotEmpty()
    }
}

class LogErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The !is test also skips subclasses of IgnoreException. Every other error goes to l1_2.e
        // with Logger.instance, passed as both of the following arguments.
        if (error !is IgnoreException) {
            l1_2.e(Logger.instance, error, error)
        }
    }
}

class UrlImageViewLazy(
    private val view: View,
) : Function0<AppCompatImageView> {
    /**
     * The view tree must contain imageUrl, because findViewById runs on each call and nothing is
     * cached.
     */
    override fun invoke(): AppCompatImageView {
        return view.findViewById(R.id.imageUrl)
    }
}

class UrlTitleViewLazy(
    private val view: View,
) : Function0<AppCompatTextView> {
    override fun invoke(): AppCompatTextView {
        return view.findViewById(R.id.textUrlTitle)
    }
}

class UrlDescriptionViewLazy(
    private val view: View,
) : Function0<AppCompatTextView> {
    override fun invoke(): AppCompatTextView {
        return view.findViewById(R.id.textUrlDescription)
    }
}

class UrlPreviewLayoutLazy(
    private val view: View,
) : Function0<ConstraintLayout> {
    /**
     * The same uncached lookup, here for the layoutUrlPreview container.
     */
    override fun invoke(): ConstraintLayout {
        return view.findViewById(R.id.layoutUrlPreview)
    }
}

class PreviewServiceLazy(
    private val koinOwner: KoinOwner,
) : Function0<ChatInteractor> {
    override fun invoke(): ChatInteractor {
        val owner = koinOwner
        // A ScopedKoinOwner resolves from its own scope, and any other owner resolves from Koin's
        // root scope. The lookup repeats on every invoke, with nothing cached here.
        val scope = if (owner is ScopedKoinOwner) owner.scope else owner.getKoin().scopeRegistry.rootScope
        return scope.get(null, ChatInteractor::class, null)
    }
}

class UploadServiceLazy(
    private val koinOwner: KoinOwner,
) : Function0<StorageSpaceChecker> {
    override fun invoke(): StorageSpaceChecker {
        val owner = koinOwner
        val scope = if (owner is ScopedKoinOwner) owner.scope else owner.getKoin().scopeRegistry.rootScope
        // Uses the same scope choice as PreviewServiceLazy, resolving StorageSpaceChecker.
        return scope.get(null, StorageSpaceChecker::class, null)
    }
}

class FeedServiceLazy(
    private val koinOwner: KoinOwner,
) : Function0<FileTransferUseCase> {
    override fun invoke(): FileTransferUseCase {
        val owner = koinOwner
        val scope = if (owner is ScopedKoinOwner) owner.scope else owner.getKoin().scopeRegistry.rootScope
        return scope.get(null, FileTransferUseCase::class, null)
    }
}

class CommentTrackerLazy(
    private val koinOwner: KoinOwner,
) : Function0<LifestyleParamsBuilder> {
    override fun invoke(): LifestyleParamsBuilder {
        val owner = koinOwner
        val scope = if (owner is ScopedKoinOwner) owner.scope else owner.getKoin().scopeRegistry.rootScope
        // Resolves LifestyleParamsBuilder, not a tracker, through the same owner-or-root scope
        // choice.
        return scope.get(null, LifestyleParamsBuilder::class, null)
    }
}

class PostTrackerLazy(
    private val koinOwner: KoinOwner,
) : Function0<PostTracker> {
    override fun invoke(): PostTracker {
        val owner = koinOwner
        val scope = if (owner is ScopedKoinOwner) owner.scope else owner.getKoin().scopeRegistry.rootScope
        return scope.get(null, PostTracker::class, null)
    }
}

class LifestyleTrackerLazy(
    private val koinOwner: KoinOwner,
) : Function0<LifestyleTracker> {
    override fun invoke(): LifestyleTracker {
        val owner = koinOwner
        val scope = if (owner is ScopedKoinOwner) owner.scope else owner.getKoin().scopeRegistry.rootScope
        return scope.get(null, LifestyleTracker::class, null)
    }
}

class ExploreTrackerLazy(
    private val koinOwner: KoinOwner,
) : Function0<ExploreGridTracker> {
    override fun invoke(): ExploreGridTracker {
        val owner = koinOwner
        val scope = if (owner is ScopedKoinOwner) owner.scope else owner.getKoin().scopeRegistry.rootScope
        return scope.get(null, ExploreGridTracker::class, null)
    }
}

class HashtagTrackerLazy(
    private val koinOwner: KoinOwner,
) : Function0<HashtagParamsBuilder> {
    override fun invoke(): HashtagParamsBuilder {
        val owner = koinOwner
        val scope = if (owner is ScopedKoinOwner) owner.scope else owner.getKoin().scopeRegistry.rootScope
        // Uses the same scope choice, for HashtagParamsBuilder, and each call is a fresh lookup.
        return scope.get(null, HashtagParamsBuilder::class, null)
    }
}
