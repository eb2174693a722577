/*
 * Joins the feed adapter's callbacks to the post detail screen's listener. Each adapter callback
 * has a body that forwards to exactly one listener member, so an implementer writes only the
 * listener members and the adapter's calls reach them. Arguments pass through unchanged, except
 * the hashtag string, which is wrapped in a LinkTag.
 */
package detailitem

import app.feed.ui.LifestylePostViewHolder
import app.lifestyle2.LifeStyleAdapter
import app.lifestyle.Mention
import app.shared.LinkTag
import app.view.ViewLifeStylePost
import id.co.velrotro.app.autoplay.VideoFocusState

/** The post row of the post detail list. */
object PostItemView {

    /**
     * What a tap on the post row asks of its screen. The row is the feed's post row, so the
     * listener also answers the feed adapter's calls, each by the member below that does its job.
     */
    interface Listener : LifeStyleAdapter.AdapterCallback {
        /**
         * Members without a body must be written by the implementer; the members marked override
         * also satisfy the adapter callback of the same name.
         */
        fun onPlayVideo(viewHolder: LifestylePostViewHolder)
        fun onPostClick(post: ViewLifeStylePost)
        fun onMediaPageSelected(post: ViewLifeStylePost, position: Int)
        override fun onShareClick(post: ViewLifeStylePost)
        fun onMediaPageScrolled(post: ViewLifeStylePost, position: Int)
        fun onMentionCountClick(post: ViewLifeStylePost)
        override fun onMentionClick(mention: Mention)
        override fun onReportClick(post: ViewLifeStylePost)
        fun onImageClick(post: ViewLifeStylePost, position: Int)
        fun onAutoPlayStateChanged(viewHolder: LifestylePostViewHolder, state: VideoFocusState)
        fun onEditClick(post: ViewLifeStylePost)
        override fun onVideoClick(post: ViewLifeStylePost)
        fun onTextAction(text: String)
        fun onLikesClick(post: ViewLifeStylePost)
        fun onLikeClick(post: ViewLifeStylePost, position: Int)
        override fun onAuthorClick(post: ViewLifeStylePost)
        fun onHashtagClick(hashtag: LinkTag)
        fun onMoreClick(post: ViewLifeStylePost)
        fun onScrollToItem(viewHolder: LifestylePostViewHolder)

        /**
         * From here on every adapter callback has a default body, so the adapter always reaches
         * the listener through the mapping written here. A change to a mapping changes which
         * screen action the adapter event triggers.
         */
        override fun onPostAvatarClicked(post: ViewLifeStylePost) = onReportClick(post)
        override fun onPostReported(post: ViewLifeStylePost) = onVideoClick(post)
        /**
         * clickedIndex is passed on unchanged as onMediaPageScrolled's position.
         */
        override fun onPostCommented(post: ViewLifeStylePost, clickedIndex: Int) = onMediaPageScrolled(post, clickedIndex)
        override fun onPostSaved(post: ViewLifeStylePost) = onMentionCountClick(post)
        override fun onPostLiked(post: ViewLifeStylePost) = onPostClick(post)
        /**
         * The holder and the focus state go on to onAutoPlayStateChanged as they are.
         */
        override fun onVideoAutoplay(holder: LifestylePostViewHolder, state: VideoFocusState) =
            onAutoPlayStateChanged(holder, state)
        /**
         * clickedIndex goes on as the page position: index 2 calls onMediaPageSelected(post, 2).
         */
        override fun onPostMediaClicked(post: ViewLifeStylePost, clickedIndex: Int) = onMediaPageSelected(post, clickedIndex)
        override fun onPostShared(post: ViewLifeStylePost) = onShareClick(post)
        override fun onPostOpened(post: ViewLifeStylePost) = onEditClick(post)
        override fun onProfileClicked(mention: Mention) = onMentionClick(mention)
        override fun onPostEdited(post: ViewLifeStylePost) = onMoreClick(post)
        override fun onPostDeleted(post: ViewLifeStylePost) = onLikesClick(post)
        override fun onMediaSelected(source: LinkTag) = onHashtagClick(source)
        /**
         * The tag string fills both arguments of the LinkTag: "food" becomes LinkTag("food",
         * "food"), and that LinkTag goes to onHashtagClick, the same member onMediaSelected
         * reaches.
         */
        override fun onHashtagClicked(tag: String) = onHashtagClick(LinkTag(tag, tag))
        /**
         * Attaching and detaching a holder each pass that holder to a different member:
         * onPlayVideo when attached, onScrollToItem when detached.
         */
        override fun onPostHolderAttached(holder: LifestylePostViewHolder) = onPlayVideo(holder)
        override fun onPostHolderDetached(holder: LifestylePostViewHolder) = onScrollToItem(holder)
        /**
         * The position goes on unchanged to onLikeClick.
         */
        override fun onPostPinned(post: ViewLifeStylePost, position: Int) = onLikeClick(post, position)
        override fun onPostHidden(post: ViewLifeStylePost) = onAuthorClick(post)
        /**
         * clickedIndex goes on unchanged as onImageClick's position.
         */
        override fun onPostCaptionClicked(post: ViewLifeStylePost, clickedIndex: Int) = onImageClick(post, clickedIndex)
    }
}
