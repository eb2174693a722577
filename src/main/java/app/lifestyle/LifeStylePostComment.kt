/*
 * Holds one comment whose content may be styled text, so equality, hashing and serialization use
 * the text's string form. Two comments with the same characters but different spans count as
 * equal. writeReplace makes serialization write a copy with String content when the content isn't
 * Serializable. withContent copies a comment with new styled content and keeps every other field.
 */
package app.lifestyle

import android.text.SpannableStringBuilder
import java.io.Serializable

class LifeStylePostComment(
    val avatarUrl: String,
    val content: CharSequence,
    val commentId: Int,
    val nickname: String,
    val phone: String,
    val userId: Int,
    val mentions: List<Mention>,
    val hashtagIds: Map<String, String>
) :
    Serializable {
    override fun equals(other: Any?): Boolean {
        if (other !is LifeStylePostComment) return false
        return other.avatarUrl == avatarUrl && other.content.toString() == content.toString() &&
                other.commentId == commentId && other.nickname == nickname && other.phone == phone && other.userId == userId &&
                other.mentions == mentions && other.hashtagIds == hashtagIds
    }

    /**
     * Hashes the same eight fields that equals compares, with content as a string, so equal
     * comments get equal hashes.
     */
    override fun hashCode(): Int {
        var result = avatarUrl.hashCode()
        result = 31 * result + content.toString().hashCode()
        result = 31 * result + commentId
        result = 31 * result + nickname.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + userId
        result = 31 * result + mentions.hashCode()
        result = 31 * result + hashtagIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "LifeStylePostComment(avatarUrl=$avatarUrl, content=$content, commentId=$commentId, nickname=$nickname, phone=$phone, userId=$userId, mentions=$mentions, hashtagIds=$hashtagIds)"
    }

    /**
     * Java serialization calls this private method and writes whatever it returns in place of this
     * object.
     */
    private fun writeReplace(): Any =
        if (content is Serializable) this
        else LifeStylePostComment(avatarUrl, content.toString(), commentId, nickname, phone, userId, mentions, hashtagIds)

    companion object {
        fun withContent(comment: LifeStylePostComment, content: SpannableStringBuilder): LifeStylePostComment = LifeStylePostComment(
            comment.avatarUrl,
            content,
            comment.commentId,
            comment.nickname,
            comment.phone,
            comment.userId,
            comment.mentions,
            comment.hashtagIds
        )
    }
}
