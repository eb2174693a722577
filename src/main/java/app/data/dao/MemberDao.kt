package app.data.dao

import io.reactivex.Completable

import app.entity.EntityReplyMessage

interface MemberDao {
    fun pagedGroupMembersFor(group: EntityReplyMessage): Completable

    fun pagedGroupsByIds(groupId: List<String?>): Completable

    /**
     * Takes one group id plus a list of member ids whose entries may be null.
     */
    fun pagedGroupMembers(groupId: Int, memberId: List<String?>): Completable
}
