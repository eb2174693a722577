package app.data.dao;

import app.entity.EntityLifeStyleNotification;

public final class LifeStyleNotificationDataSourceFactory extends w3.z_2.b_2<Integer, EntityLifeStyleNotification> {
    public final LifeStyleNotificationDaoImpl notificationDao;
    public final b4.y_2 query;

    public LifeStyleNotificationDataSourceFactory(LifeStyleNotificationDaoImpl lifeStyleNotificationDaoImpl, b4.y_2 roomSQLiteQuery) {
        this.notificationDao = lifeStyleNotificationDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final w3.z_2 a() {
        // Every call builds a new data source over the same query object and passes
        // "life_style_notifications" as the table name.
        return new LifeStyleNotificationDataSource(this, this.notificationDao.database, this.query, "life_style_notifications");
    }
}
