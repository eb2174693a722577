/*
 * Maps a shared-media message entity onto the fourteen placeholders of an INSERT OR IGNORE
 * statement so Room's insertion adapter can write it. Room prepares the statement from createQuery
 * and calls bind once per entity before executing it; the DAO supplies the date converter and runs
 * batches inside a transaction.
 */
package app.data.sharedmedia;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.DateConverter;
import app.entity.EntitySharedMediaMessage;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class SharedMediaMessageInsertAdapter extends EntityInsertionAdapter {
    public final SharedMediaMessageDaoImpl daoImpl;

    public SharedMediaMessageInsertAdapter(SharedMediaMessageDaoImpl daoImpl, VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.daoImpl = daoImpl;
    }

    @Override
    public final String createQuery() {
        // OR IGNORE makes a row that breaks a constraint, such as a duplicate key, be skipped
        // silently instead of failing the batch; this column order fixes the bind indexes 1 to 14
        // below.
        return "INSERT OR IGNORE INTO `SharedMediaMessages` (`id`,`channel_id`,`sender_id`,`client_message_id`,`message_type`,`message`,`metadata`,`created_at`,`updated_at`,`is_read`,`sending_state`,`reply_message_id`,`is_deleted`,`sticker_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast relies on Room passing only EntitySharedMediaMessage objects; anything else
        // throws ClassCastException.
        EntitySharedMediaMessage entitySharedMediaMessage = (EntitySharedMediaMessage) obj;
        Long l = entitySharedMediaMessage.getId();
        // Each nullable field binds NULL when absent, so the stored column is SQL NULL rather than
        // some default.
        if (l == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, l);
        }
        statement.bindLong(2, entitySharedMediaMessage.getChannelId());
        statement.bindLong(3, entitySharedMediaMessage.getSenderId());
        String str = entitySharedMediaMessage.getClientMessageId();
        if (str == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str);
        }
        String str2 = entitySharedMediaMessage.getMessageType();
        if (str2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str2);
        }
        String str3 = entitySharedMediaMessage.getMessage();
        if (str3 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str3);
        }
        String str4 = entitySharedMediaMessage.getMetadata();
        if (str4 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, str4);
        }
        SharedMediaMessageDaoImpl sharedMediaMessageDaoImpl = this.daoImpl;
        sharedMediaMessageDaoImpl.converters.getClass();
        // Dates are stored as the Long from DateConverter.dateToTimestamp; a null result binds
        // NULL, and loadMedia turns the same Long back into a Date.
        Long l2 = DateConverter.dateToTimestamp(entitySharedMediaMessage.getCreatedAt());
        if (l2 == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, l2.longValue());
        }
        sharedMediaMessageDaoImpl.converters.getClass();
        Long l3 = DateConverter.dateToTimestamp(entitySharedMediaMessage.getUpdatedAt());
        if (l3 == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, l3.longValue());
        }
        // Booleans become 1 or 0, matching the read side, which treats any non-zero value as true.
        statement.bindLong(10, entitySharedMediaMessage.isRead() ? 1L : 0L);
        statement.bindLong(11, entitySharedMediaMessage.getSendingState());
        Long l4 = entitySharedMediaMessage.getReplyMessageId();
        if (l4 == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, l4.longValue());
        }
        statement.bindLong(13, entitySharedMediaMessage.isDeleted() ? 1L : 0L);
        Long l5 = entitySharedMediaMessage.getStickerId();
        if (l5 == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, l5.longValue());
        }
    }
}
