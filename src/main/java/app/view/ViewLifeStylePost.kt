package app.view

import app.lifestyle.LifeStylePostComment
import app.lifestyle.Media
import app.lifestyle.Mention
import app.lifestyle.Poi
import java.io.Serializable
import java.util.Date
import org.koin.core.component.KoinComponent

data class ViewLifeStylePost(
    val `abstract`: String,
    val content: String,
    val poi: Poi?,
    val address: String,
    val avatarUrl: String,
    val createdAt: Date,
    val postId: Int,
    val isLike: Boolean,
    val isShowMore: Boolean,
    val latitude: Double,
    val longitude: Double,
    val mentions: List<Mention>,
    val nickname: String,
    val phone: String,
    val userId: Int,
    val textState: TextState,

    val likeCount: Int,
    val commentCount: Int,
    val comments: List<LifeStylePostComment>,
    val mentionCount: Int,
    val mentionUserIds: List<Int>,
    val media: List<Media>,

    /**
     * 是不是我的朋友
     */
    var isFriend: Boolean,
    val isMyPost: Boolean,
    val hashtagIds: Map<String, String>,
) : LifeStyleCommentItem, KoinComponent, Serializable {

    /**
     * return new post after change like
     */
    fun toggleLike(): ViewLifeStylePost {
        // The count follows the old flag. Liked with 5 likes becomes unliked with 4, and unliked
        // with 5 becomes liked with 6.
        val newIsLike = !isLike
        val newLikeCount = if (isLike) likeCount - 1 else likeCount + 1
        // Returns a new copy and leaves this instance unchanged. isFriend is a var in the data
        // class, so changing it alters equals and hashCode.
        return copy(isLike = newIsLike, likeCount = newLikeCount)
    }

    /** The theme colour of the row's secondary text; the feed sets it when the row is loaded. */
    var secondaryTextColor: Int = 0

    /** The post's author, as the feed's friend check reads and marks it ([isFriend]). */
    val author: Author get() = Author(this)

    class Author(private val post: ViewLifeStylePost) {
        val idpk: Int get() = post.userId
        var isContact: Boolean
            get() = post.isFriend
            set(value) { post.isFriend = value }
    }

    /** The author's avatar and the post's text, under the names the feed's share reads. */
    val avatar: String get() = avatarUrl
    val caption: String get() = content

    /** The post's abstract, copied where it has no caption. */
    val text: String get() = `abstract`
}
