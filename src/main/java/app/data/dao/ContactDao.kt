package app.data.dao

import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Completable

import app.entity.EntityBlockedUser
import java.util.ArrayList

/**
 * DAO for the BlockedUser table (BlockedUserDaoImpl).
 */
interface ContactDao {
    /** Whether [userId] is blocked, emitted again whenever the table changes. */
    fun observeIsBlocked(userId: Int): Flowable<Boolean>

    fun isBlocked(userId: Int): Single<Boolean>

    fun insertAll(users: ArrayList<EntityBlockedUser>): Completable

    fun insert(user: EntityBlockedUser): Completable

    fun delete(user: EntityBlockedUser): Completable

    fun observeAll(): Flowable<List<EntityBlockedUser>>

    fun deleteAll(): Completable

    fun getAll(): Single<List<EntityBlockedUser>>
}
