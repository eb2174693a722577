package app.data.dao;

import app.data.converter.DateConverter;
import app.entity.EntityLifeStyleNotification;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class LifeStyleNotificationDaoImpl implements GroupDao {
    public final b4.t_2 database;
    public final DeleteNotificationStatement deleteAdapter;
    public final LifeStyleNotificationInsertAdapter insertAdapter;
    public final MarkNotificationReadQuery updateAdapter;
    public final DateConverter converter = new DateConverter(null);

    public LifeStyleNotificationDaoImpl(VelroTroDatabase database) {
        this.database = database;
        // All three adapters are built against the same database. Only insertAdapter also gets
        // this dao.
        insertAdapter = new LifeStyleNotificationInsertAdapter(this, database);
        updateAdapter = new MarkNotificationReadQuery(database);
        deleteAdapter = new DeleteNotificationStatement(database);
    }

    @Override
    public mv.i_2 observeByType(String type) {
        // type is passed to the callable as is, null included. No check is made here.
        return new mv.i_2(new StringUpdateCallable(this, type));
    }

    @Override
    public mv.i_2 observeByKey(String key) {
        return new mv.i_2(new DeleteByKeyCallable(this, key));
    }

    @Override
    public LifeStyleNotificationDataSourceFactory observeAll() {
        // Lists every notification, newest created_at first, with no filter by type or key.
        final String sql = "SELECT * FROM life_style_notifications ORDER BY created_at DESC";
        final b4.y_2 statement = b4.y_2.p(0, sql);
        return new LifeStyleNotificationDataSourceFactory(this, statement);
    }

    @Override
    public mv.i_2 observeByFilter(EntityLifeStyleNotification filter) {
        return new mv.i_2(new RunInTransactionCallable(this, filter));
    }
}
