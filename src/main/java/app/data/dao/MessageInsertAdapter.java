/*
 * Binds an EntityMessage to a fourteen-placeholder INSERT OR IGNORE into Messages, which Room's
 * EntityInsertionAdapter runs for each entity it is given. Columns and placeholders share one
 * order starting at 1, so every index in bind must match the column list. OR IGNORE means a
 * message whose key or unique columns collide with an existing row is dropped silently, and the
 * existing row stays unchanged.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityMessage;
import app.data.converter.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class MessageInsertAdapter extends EntityInsertionAdapter {
    public final MessageDaoImpl2 dao;

    public MessageInsertAdapter(MessageDaoImpl2 messageDaoImpl2, VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.dao = messageDaoImpl2;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `Messages` (`id`,`channel_id`,`sender_id`,`client_message_id`,`message_type`,`message`,`metadata`,`created_at`,`updated_at`,`is_read`,`sending_state`,`reply_message_id`,`is_deleted`,`sticker_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object o) {
        EntityMessage entityMessage = (EntityMessage) o;
        // The id, reply message id and sticker id are nullable Longs and are bound as NULL when
        // absent. The channel and sender ids are passed straight to bindLong.
        Long l = entityMessage.getId();
        if (l == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, l.longValue());
        }
        supportSQLiteStatement.bindLong(2, entityMessage.getChannelId());
        supportSQLiteStatement.bindLong(3, entityMessage.getSenderId());
        String str = entityMessage.getClientMessageId();
        if (str == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str);
        }
        String str2 = entityMessage.getMessageType();
        if (str2 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, str2);
        }
        String str3 = entityMessage.getMessage();
        if (str3 == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, str3);
        }
        String str4 = entityMessage.getMetadata();
        if (str4 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, str4);
        }
        // Both date conversions go through this DAO's dateConverter field, and its getClass() call
        // only checks that the field is not null.
        MessageDaoImpl2 messageDaoImpl2 = this.dao;
        messageDaoImpl2.dateConverter.getClass();
        // created_at and updated_at each take the Long from DateConverter.toTimestamp, or NULL
        // when the conversion returns null.
        Long timestamp = DateConverter.toTimestamp(entityMessage.getCreatedAt());
        if (timestamp == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindLong(8, timestamp.longValue());
        }
        messageDaoImpl2.dateConverter.getClass();
        Long timestamp2 = DateConverter.toTimestamp(entityMessage.getUpdatedAt());
        if (timestamp2 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindLong(9, timestamp2.longValue());
        }
        // is_read and is_deleted are stored as 1 or 0.
        supportSQLiteStatement.bindLong(10, entityMessage.isRead() ? 1 : 0);
        // sending_state takes the entity's integer unchanged.
        supportSQLiteStatement.bindLong(11, entityMessage.getSendingState());
        Long l2 = entityMessage.getReplyMessageId();
        if (l2 == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindLong(12, l2.longValue());
        }
        supportSQLiteStatement.bindLong(13, entityMessage.isDeleted() ? 1 : 0);
        Long l3 = entityMessage.getStickerId();
        if (l3 == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindLong(14, l3.longValue());
        }
    }
}
