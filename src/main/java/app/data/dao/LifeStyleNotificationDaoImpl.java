/*
 * Implements GroupDao on top of Room by building one insert adapter and two shared statements
 * against the same database, plus a DateConverter. The helper callables and the data source
 * factory reach these through this instance. Each write method wraps a callable in
 * Completable.fromCallable, so nothing touches the database until the returned Completable is
 * subscribed, and every subscription runs the callable again.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import io.reactivex.Completable;

import app.data.converter.DateConverter;
import app.entity.EntityLifeStyleNotification;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class LifeStyleNotificationDaoImpl implements GroupDao {
    public final RoomDatabase database;
    public final DeleteNotificationStatement deleteAdapter;
    public final LifeStyleNotificationInsertAdapter insertAdapter;
    public final MarkNotificationReadQuery updateAdapter;
    /**
     * A single converter instance is created per dao, and collaborators holding this dao read it
     * from here.
     */
    public final DateConverter converter = new DateConverter();

    public LifeStyleNotificationDaoImpl(VelroTroDatabase database) {
        this.database = database;
        insertAdapter = new LifeStyleNotificationInsertAdapter(this, database);
        updateAdapter = new MarkNotificationReadQuery(database);
        deleteAdapter = new DeleteNotificationStatement(database);
    }

    @Override
    public Completable observeByType(String type) {
        return Completable.fromCallable(new StringUpdateCallable(this, type));
    }

    @Override
    public Completable observeByKey(String key) {
        return Completable.fromCallable(new DeleteByKeyCallable(this, key));
    }

    @Override
    public LifeStyleNotificationDataSourceFactory observeAll() {
        final String sql = "SELECT * FROM life_style_notifications ORDER BY created_at DESC";
        // The query is acquired from Room's pool with zero bind arguments and handed to the
        // factory; nothing in this method releases it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        return new LifeStyleNotificationDataSourceFactory(this, statement);
    }

    @Override
    public Completable observeByFilter(EntityLifeStyleNotification filter) {
        return Completable.fromCallable(new RunInTransactionCallable(this, filter));
    }
}
