package detailitem

import app.feed.ui.LifestylePostViewHolder
import app.lifestyle.Mention
import app.shared.LinkTag
import app.view.ViewLifeStylePost
import id.co.velrotro.app.autoplay.VideoFocusState

/** The post row of the post detail list. */
object PostItemView {

    /** What a tap on the post row asks of its screen. */
    interface Listener {
        fun onPlayVideo(viewHolder: LifestylePostViewHolder)
        fun onPostClick(post: ViewLifeStylePost)
        fun onMediaPageSelected(post: ViewLifeStylePost, position: Int)
        fun onShareClick(post: ViewLifeStylePost)
        fun onMediaPageScrolled(post: ViewLifeStylePost, position: Int)
        fun onMentionCountClick(post: ViewLifeStylePost)
        fun onMentionClick(mention: Mention)
        fun onReportClick(post: ViewLifeStylePost)
        fun onImageClick(post: ViewLifeStylePost, position: Int)
        fun onAutoPlayStateChanged(viewHolder: LifestylePostViewHolder, state: VideoFocusState)
        fun onEditClick(post: ViewLifeStylePost)
        fun onVideoClick(post: ViewLifeStylePost)
        fun onTextAction(text: String)
        fun onLikesClick(post: ViewLifeStylePost)
        fun onLikeClick(post: ViewLifeStylePost, position: Int)
        fun onAuthorClick(post: ViewLifeStylePost)
        fun onHashtagClick(hashtag: LinkTag)
        fun onMoreClick(post: ViewLifeStylePost)
        fun onScrollToItem(viewHolder: LifestylePostViewHolder)
    }
}
