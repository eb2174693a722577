package app.repository

import io.reactivex.Single

/** Group membership calls. */
interface GroupApi {
    fun joinGroup(groupId: String, userIds: List<Number>): Single<Boolean>
    fun updateGroupMembers(mentionColor: Int, mentionUserIds: List<Number>, textMessage: String): Single<Boolean>
    fun leaveGroup(msg: String, mentionUserIds: List<Number>): Single<Boolean>
}
