/*
 * Carries one chat member as the server sends it and converts it into the app's Member model,
 * copying the fields across unchanged apart from joinedAt.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import gh.c_2
import app.model.Member

class ApiMember(
    @c_2("avatar_url")
    val avatarUrl: String,
    @c_2("nickname")
    val nickname: String,
    @c_2("phone")
    val phone: String,
    @c_2("user_id")
    val userId: Int,
    @c_2("last_read_message_id")
    val lastReadMessageId: Long,
    @c_2("last_delivered_message_id")
    val lastDeliveredMessageId: Long,
    @c_2("velrotro_id")
    val velrotroId: String,
    @c_2("joined_at")
    val joinedAt: String,
    @c_2("is_disable")
    val isDisable: Int,
){
    /**
     * Member gets its arguments by position, so this order must match its constructor. Swapping
     * two values of the same type, such as the two Long message ids, would still compile. joinedAt
     * goes through r_2.n with the null and 3 arguments that every timestamp string in these
     * responses uses.
     */
    fun toMember(): Member {
        return Member(
            avatarUrl,
            nickname,
            phone,
            userId,
            lastReadMessageId,
            lastDeliveredMessageId,
            velrotroId,
            // server date string to Date
            r_2.n(joinedAt, null, 3),
            isDisable,
        )
    }
}
