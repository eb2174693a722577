/*
 * Holds one group and builds a group-type Channel from it.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import app.model.Channel
import app.model.ChannelType
import gh.c_2

class ApiGroup(
    @c_2("avatar_url")
    val avatarUrl: String,
    @c_2("created_at")
    val createdAt: String,
    @c_2("id")
    val id: Int,
    @c_2("name")
    val name: String,
    @c_2("topic")
    val topic: String,
    @c_2("user_ids")
    val userIds: List<Int>
) {
    /**
     * createdAt is parsed twice, so both date slots get the creation time; the remaining flags,
     * the empty list, the null and the 0 are fixed values, not response data.
     */
    fun toGroupChannel(): Channel {
        return Channel(
            id,
            avatarUrl,
            ChannelType.GroupType,
            r_2.n(createdAt, null, 3),
            r_2.n(createdAt, null, 3),
            name,
            topic,
            userIds,
            false,
            false,
            emptyList(),
            null,
            0,
            false
        )
    }
}
