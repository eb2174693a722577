/*
 * Holds a newly created channel's fields as strings and ints, then builds a CreateChannel, passing
 * both timestamp strings through r_2.n and the optional message through toMessage.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import app.model.CreateChannel
import gh.c_2
import java.util.Date

class ApiCreateChannel(
    @c_2("avatar_url")
    val avatarUrl: String,
    @c_2("channel_type")
    val channelType: String,
    @c_2("created_at")
    val createdAt: String,
    @c_2("id")
    val id: Int,
    @c_2("message")
    val message: ApiMessage?,
    @c_2("name")
    val name: String,
    @c_2("topic")
    val topic: String,
    @c_2("updated_at")
    val updatedAt: String,
    @c_2("user_ids")
    val userIds: ArrayList<Int>
) {
    /**
     * A null message stays null; all arguments are positional, so their order must match the
     * CreateChannel constructor.
     */
    fun toCreateChannel(): CreateChannel=
        CreateChannel(avatarUrl,
            channelType,
            r_2.n(createdAt, null, 3),
            id,
            message?.toMessage(),
            name,
            topic, r_2.n(updatedAt, null, 3) ,
            userIds)
}
