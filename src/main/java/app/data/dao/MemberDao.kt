package app.data.dao

import app.entity.EntityReplyMessage

interface MemberDao {
    fun pagedGroupMembersFor(group: EntityReplyMessage): mv.i_2

    fun pagedGroupsByIds(groupId: List<String?>): mv.i_2

    /**
     * Takes one group id plus a list of member ids whose entries may be null.
     */
    fun pagedGroupMembers(groupId: Int, memberId: List<String?>): mv.i_2
}
