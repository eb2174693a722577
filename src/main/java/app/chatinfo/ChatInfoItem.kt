/*
 * Rows of the chat info list: one loaded profile, or one of three marker states.
 */
package app.chatinfo

import model.ProfileInfo as ProfileDetail

sealed class ChatInfoItem {
    data class Data(val profile: ProfileDetail) : ChatInfoItem()
    object ViewAllItem : ChatInfoItem()
    object LoadingItem : ChatInfoItem()
    object ErrorItem : ChatInfoItem()
}
