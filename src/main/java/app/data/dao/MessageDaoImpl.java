/*
 * Offers a one-shot read of Messages rows that are not deleted and have sending_state 1, wrapped
 * as an RxJava Single.
 */
package app.data.dao;

import app.data.converter.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import io.reactivex.Single;

public final class MessageDaoImpl implements TimestampDao {
    public final DateConverter dateConverter = new DateConverter();
    public final RoomDatabase database;

    public MessageDaoImpl(VelroTroDatabase database) {
        this.database = database;
    }

    @Override // app.data.dao.TimestampDao
    public final Single observePendingMessages() {
        // createSingle runs the callable on each subscription. The callable always returns a list,
        // so no matches gives an empty list.
        return RxRoom.createSingle(new PendingMessagesCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM Messages WHERE is_deleted = 0 AND sending_state = 1", 0)));
    }
}
