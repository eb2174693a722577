package app.data.dao

import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Completable

import app.entity.EntityHealthCard

/**
 * DAO for the health_card table (HealthCardDao).
 */
interface UnreadDao {
    fun deleteAll(): Completable

    /** Row ids of the inserted cards. */
    fun insertAll(cards: ArrayList<EntityHealthCard>): List<Long>

    fun observeAll(): Flowable<List<EntityHealthCard>>

    fun get(): Single<List<EntityHealthCard>>
}
