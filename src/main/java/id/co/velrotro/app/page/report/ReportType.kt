/*
 * Says what is being reported and travels as a Serializable intent extra. Each subclass fixes the
 * type string used to fetch report options: "user", "contact", "post" or "comment". Post and
 * Comment also carry ids and the lifestylePage used for analytics. Every field must be
 * serializable, or putting the type in an intent fails.
 */
package id.co.velrotro.app.page.report

import explore.ExploreItem
import java.io.Serializable

sealed class ReportType(
    open val userId: Int,
    val type: String,
    open val userName: String?
) : Serializable {

    data class ContactInfo(override val userId: Int, override val userName: String) :
        ReportType(userId = userId, type = "user", userName = userName)

    data class ChatContact(override val userId: Int, override val userName: String) :
        ReportType(userId = userId, type = "contact", userName = userName)

    /**
     * The lifestylePage field is an ExploreItem. It gives the page name sent with the Post report
     * events.
     */
    data class Post(
        override val userId: Int,
        override val userName: String,
        val postId: Int,
        val lifestylePage: ExploreItem
    ) :
        ReportType(userId = userId, type = "post", userName = userName)

    /**
     * A Comment carries both its postId and its own commentId.
     */
    data class Comment(
        override val userId: Int,
        override val userName: String,
        val postId: Int,
        val commentId: Int,
        val lifestylePage: ExploreItem
    ) :
        ReportType(userId = userId, type = "comment", userName = userName)
}
