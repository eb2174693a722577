/*
 * Tells Room how to write an EntityReadRecordV2: the insert SQL, and how one entity's fields bind
 * to its five placeholders. Because of INSERT OR REPLACE, a row that conflicts on a uniqueness
 * constraint is replaced by the new one instead of making the insert fail.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;
import app.entity.EntityReadRecordV2;
import id.co.velrotro.app.data.database.VelroTroDatabase;
import androidx.room.EntityInsertionAdapter;

public final class ReadRecordInsertAdapter extends EntityInsertionAdapter {
    public final ReadRecordDaoImpl owner;

    public ReadRecordInsertAdapter(ReadRecordDaoImpl owner, VelroTroDatabase database) {
        super(database);
        this.owner = owner;
    }

    @Override // room.EntityInsertionAdapter
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ReadRecordsV2` (`channel_id`,`user_id`,`last_read_message_id`,`last_delivered_message_id`,`joined_at`) VALUES (?,?,?,?,?)";
    }

    @Override // room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The adapter is raw, so inserting anything other than an EntityReadRecordV2 throws
        // ClassCastException at this cast.
        EntityReadRecordV2 entityReadRecordV2 = (EntityReadRecordV2) obj;
        supportSQLiteStatement.bindLong(1, entityReadRecordV2.getChannelId());
        supportSQLiteStatement.bindLong(2, entityReadRecordV2.getUserId());
        supportSQLiteStatement.bindLong(3, entityReadRecordV2.getLastReadMessageId());
        // Indexes 1 to 5 follow the column list. The last delivered id and joined_at are the
        // nullable fields; joined_at is stored as the value DateConverter.toTimestamp returns, or
        // NULL when that is null.
        if (entityReadRecordV2.getLastDeliveredMessageId() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindLong(4, entityReadRecordV2.getLastDeliveredMessageId().longValue());
        }
        Long timestamp = DateConverter.toTimestamp(entityReadRecordV2.getJoinedAt());
        if (timestamp == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindLong(5, timestamp.longValue());
        }
    }
}
