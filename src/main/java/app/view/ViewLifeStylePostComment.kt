/*
 * A comment row in the lifestyle comment list that compares by value across all seven fields. The
 * secondary constructor takes its arguments in a different order and stores fullName as nickname
 * through toString.
 */
package app.view

import org.koin.core.component.KoinComponent

class ViewLifeStylePostComment(
    val avatarUrl: String,
    val content: CharSequence,
    val commentId: Int,
    val nickname: String,
    val phone: String,
    val userId: Int,
    val hashtagIds: Map<String, String>,
) : LifeStyleCommentItem, KoinComponent {
    /** A comment just sent by the user [phone] ([fullName]), with the hashtags the server found in it. */
    constructor(
        phone: String,
        content: CharSequence,
        commentId: Int,
        avatarUrl: String,
        fullName: CharSequence,
        userId: Int,
        mapHashtagIdToName: Map<String, String>
    ) : this(avatarUrl, content, commentId, fullName.toString(), phone, userId, mapHashtagIdToName)

    /**
     * Every field is checked, and the hashtag map matches when it holds equal key-value entries.
     * Content is compared through its own CharSequence equals, so the same text held in different
     * CharSequence types may not match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewLifeStylePostComment) return false
        if (avatarUrl != other.avatarUrl) return false
        if (content != other.content) return false
        if (commentId != other.commentId) return false
        if (nickname != other.nickname) return false
        if (phone != other.phone) return false
        if (userId != other.userId) return false
        if (hashtagIds != other.hashtagIds) return false

        return true
    }

    /**
     * Folds the same seven fields with factor 31, adding commentId and userId as raw Ints, so it
     * agrees with equals.
     */
    override fun hashCode(): Int {
        var result = avatarUrl.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + commentId
        result = 31 * result + nickname.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + userId
        result = 31 * result + hashtagIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "ViewLifeStylePostComment(avatarUrl=$avatarUrl, content=$content, commentId=$commentId, nickname=$nickname, phone=$phone, userId=$userId, hashtagIds=$hashtagIds)"
    }
}
