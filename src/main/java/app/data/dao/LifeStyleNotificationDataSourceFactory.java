/*
 * Supplies LifeStyleNotificationDataSource instances for paging. Paging calls create() for the
 * first load and again after each invalidation. Every source shares the same query and observes
 * the life_style_notifications table, so a write to that table leads to a fresh source.
 */
package app.data.dao;

import androidx.paging.DataSource;

import androidx.room.RoomSQLiteQuery;

import app.entity.EntityLifeStyleNotification;

public final class LifeStyleNotificationDataSourceFactory extends DataSource.Factory<Integer, EntityLifeStyleNotification> {
    public final LifeStyleNotificationDaoImpl notificationDao;
    public final RoomSQLiteQuery query;

    public LifeStyleNotificationDataSourceFactory(LifeStyleNotificationDaoImpl lifeStyleNotificationDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.notificationDao = lifeStyleNotificationDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final DataSource create() {
        return new LifeStyleNotificationDataSource(this, this.notificationDao.database, this.query, "life_style_notifications");
    }
}
