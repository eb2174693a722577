/*
 * Holds one user's like on a lifestyle post. It is built either from explicit fields or from a
 * UserProfile, and compares by value across all five fields.
 */
package app.view

/**
 * lifeStyle 点赞项目。
 */
class ViewLifeStyleLike constructor(
    val lifeStyleId: Int,
    val avatarUrl: String,
    val nickname: String,
    val phone: String,
    val userId: Int,
) {
    /** The row of a user who liked the post [lifeStyleId]. */
    constructor(like: app.lifestyle.UserProfile, lifeStyleId: Int = like.userId) :
        this(lifeStyleId, like.avatarUrl, like.nickname, like.phone, like.userId)

    /**
     * Equality needs every field to match; the two Int ids are compared directly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewLifeStyleLike) return false
        if (lifeStyleId != other.lifeStyleId) return false
        if (avatarUrl != other.avatarUrl) return false
        if (nickname != other.nickname) return false
        if (phone != other.phone) return false
        if (userId != other.userId) return false
        return true
    }

    /**
     * The hash starts from lifeStyleId and folds in each later field with factor 31, adding userId
     * as a raw Int, so equal likes always hash alike.
     */
    override fun hashCode(): Int {
        var result = lifeStyleId
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + userId
        return result
    }

    override fun toString(): String {
        return "ViewLifeStyleLike(id=$lifeStyleId, avatarUrl=$avatarUrl, nickname=$nickname, phone=$phone, userId=$userId)"
    }
}
