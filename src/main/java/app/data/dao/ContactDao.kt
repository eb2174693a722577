package app.data.dao

import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Completable

import app.entity.EntityBlockedUser
import java.util.ArrayList

interface ContactDao {
    fun getAll(): Single<List<EntityBlockedUser>>

    fun observeContactsByApprovedChannels(): Flowable<List<EntityBlockedUser>>

    fun pagedBlockedBy(): Completable

    fun pagedBlockedUsersByIds(userId: ArrayList<String?>): Completable

    /**
     * Single-user lookups are typed nullable, so callers must handle a missing row.
     */
    fun observeBlockedUser(channelId: Int): Single<EntityBlockedUser?>

    fun observeBlockedUserByApproveAt(approvedAt: Int): Flowable<EntityBlockedUser?>

    fun pagedBlockedUsers(blockedUser: EntityBlockedUser): Completable

    fun pagedBlockedUsersFor(blockedUser: EntityBlockedUser): Completable
}
