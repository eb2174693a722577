package app.data.dao

import io.reactivex.Completable

import app.entity.EntityLifeStyleNotification

/**
 * DAO for the life_style_notifications table (LifeStyleNotificationDaoImpl).
 */
interface GroupDao {
    fun observeByType(type: String?): Completable

    fun observeByKey(key: String?): Completable

    /**
     * Returns a factory of paged data sources rather than results.
     */
    fun observeAll(): LifeStyleNotificationDataSourceFactory

    fun observeByFilter(filter: EntityLifeStyleNotification): Completable
}
