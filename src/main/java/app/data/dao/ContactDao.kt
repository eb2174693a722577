package app.data.dao

import app.entity.EntityBlockedUser
import java.util.ArrayList

interface ContactDao {
    fun getAll(): rv.a_2<List<EntityBlockedUser>>

    fun observeContactsByApprovedChannels(): nv.u_2<List<EntityBlockedUser>>

    fun pagedBlockedBy(): mv.i_2

    fun pagedBlockedUsersByIds(userId: ArrayList<String?>): mv.i_2

    /**
     * Single-user lookups are typed nullable, so callers must handle a missing row.
     */
    fun observeBlockedUser(channelId: Int): rv.a_2<EntityBlockedUser?>

    fun observeBlockedUserByApproveAt(approvedAt: Int): nv.u_2<EntityBlockedUser?>

    fun pagedBlockedUsers(blockedUser: EntityBlockedUser): mv.i_2

    fun pagedBlockedUsersFor(blockedUser: EntityBlockedUser): mv.i_2
}
