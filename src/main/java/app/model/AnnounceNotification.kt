/*
 * Holds one announcement with a title, short and full content, an optional publish time and a
 * numeric type. It implements Serializable. Equality, hashing and text output are written by hand
 * and cover the same seven properties.
 */
package app.model

import java.io.Serializable
import java.util.Date

class AnnounceNotification(
    val id: Int,
    val title: String,
    val shortContent: String,
    val content: String,
    val publishAt: Date?,
    val notifyType: Int
) : Serializable {
    val isRead: Boolean = false

    /**
     * Compares by value across all seven properties, the same set that hashCode uses. The identity
     * check returns early.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnounceNotification) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (shortContent != other.shortContent) return false
        if (content != other.content) return false
        if (publishAt != other.publishAt) return false
        if (isRead != other.isRead) return false
        if (notifyType != other.notifyType) return false

        return true
    }

    /**
     * Folds the same fields as equals using the 31-multiplier pattern, so objects that compare
     * equal get equal hashes. A null publishAt adds 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + shortContent.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (publishAt?.hashCode() ?: 0)
        result = 31 * result + (if (isRead) 1 else 0)
        result = 31 * result + notifyType
        return result
    }

    override fun toString(): String {
        return "AnnounceNotification(" +
                "id=$id, " +
                "title=$title, " +
                "shortContent=$shortContent, " +
                "content=$content, " +
                "publishAt=$publishAt, " +
                "isRead=$isRead, " +
                "notifyType=$notifyType)"
    }

}
