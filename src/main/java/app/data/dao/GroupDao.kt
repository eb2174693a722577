package app.data.dao

import io.reactivex.Completable

import app.entity.EntityLifeStyleNotification

interface GroupDao {
    fun pagedContactsFor(action: EntityLifeStyleNotification): Completable

    fun pagedContactsByPhone(phone: String?): Completable

    fun pagedContactsByName(nickname: String?): Completable

    /**
     * Returns a factory rather than results, unlike the paged lookups above it.
     */
    fun contactSearchQueries(): LifeStyleNotificationDataSourceFactory
}
