/*
 * Gson-mapped request holding a channel's name, avatar, member ids, id and type.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only name, avatar and userIds are reassignable; roomId always mirrors channelId.
 */
class CreateChannelRequest2(
    @SerializedName("name") var name: String,
    @SerializedName("avatar") var avatar: String,
    @SerializedName("userIds") var userIds: List<Int>,
    @SerializedName("channelId") val channelId: Int,
    @SerializedName("channelType") val channelType: ChannelType,
) : Serializable {
    /** The room's id: its channel id. */
    val roomId: Int get() = channelId
}
