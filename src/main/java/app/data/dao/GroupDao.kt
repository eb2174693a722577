package app.data.dao

import app.entity.EntityLifeStyleNotification

interface GroupDao {
    fun pagedContactsFor(action: EntityLifeStyleNotification): mv.i_2

    fun pagedContactsByPhone(phone: String?): mv.i_2

    fun pagedContactsByName(nickname: String?): mv.i_2

    /**
     * Returns a factory rather than results, unlike the paged lookups above it.
     */
    fun contactSearchQueries(): LifeStyleNotificationDataSourceFactory
}
