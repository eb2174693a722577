package app.data.dao;

import converter.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;
import room.RoomDatabase;
import room.RoomSQLiteQuery;
import room.RxQueries;
import single.QuerySingle;

/**
 * Reads pending outgoing messages.
 */
public final class MessageDaoImpl implements TimestampDao {
    public final DateConverter dateConverter = new DateConverter(null);
    public final RoomDatabase database;

    public MessageDaoImpl(VelroTroDatabase database) {
        this.database = database;
    }

    @Override // app.data.dao.TimestampDao
    public final QuerySingle observePendingMessages() {
        // Takes no parameters, hence 0. Rows marked deleted are left out even when their
        // sending_state matches.
        return RxQueries.createSingle(new PendingMessagesCallable(this, RoomSQLiteQuery.acquire(0, "SELECT * FROM Messages WHERE is_deleted = 0 AND sending_state = 1")));
    }
}
