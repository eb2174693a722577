/*
 * Insertion adapter that writes an EntityMessage into the Messages table, filling fourteen
 * placeholders in column order. Nullable ids and strings bind NULL when absent, both dates pass
 * through DateConverter.toTimestamp, and the two flags become 0 or 1. The dao field keeps the
 * owning MessageDaoImpl2; bind does not use it.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityMessage;
import app.data.converter.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class MessageInsert extends EntityInsertionAdapter {
    public final MessageDaoImpl2 dao;

    public MessageInsert(MessageDaoImpl2 messageDaoImpl2, VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.dao = messageDaoImpl2;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        EntityMessage entityMessage = (EntityMessage) obj;
        if (entityMessage.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            // id is a Long; a missing id stores NULL, not 0.
            supportSQLiteStatement.bindLong(1, entityMessage.getId().longValue());
        }
        // channel_id and sender_id are always bound as numbers, never NULL.
        supportSQLiteStatement.bindLong(2, (long) entityMessage.getChannelId());
        supportSQLiteStatement.bindLong(3, (long) entityMessage.getSenderId());
        if (entityMessage.getClientMessageId() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, entityMessage.getClientMessageId());
        }
        if (entityMessage.getMessageType() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, entityMessage.getMessageType());
        }
        if (entityMessage.getMessage() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, entityMessage.getMessage());
        }
        if (entityMessage.getMetadata() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, entityMessage.getMetadata());
        }
        // Dates are stored as the Long from DateConverter.toTimestamp; a null result stores NULL.
        Long createdAt = DateConverter.toTimestamp(entityMessage.getCreatedAt());
        if (createdAt == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindLong(8, createdAt.longValue());
        }
        Long updatedAt = DateConverter.toTimestamp(entityMessage.getUpdatedAt());
        if (updatedAt == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindLong(9, updatedAt.longValue());
        }
        // true stores 1 and false 0; MessageQueryCall reads any non-zero is_read back as true.
        supportSQLiteStatement.bindLong(10, entityMessage.isRead() ? 1 : 0);
        supportSQLiteStatement.bindLong(11, (long) entityMessage.getSendingState());
        // reply_message_id and sticker_id follow the same nullable Long rule as id.
        if (entityMessage.getReplyMessageId() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindLong(12, entityMessage.getReplyMessageId().longValue());
        }
        // Same 1/0 encoding for is_deleted.
        supportSQLiteStatement.bindLong(13, entityMessage.isDeleted() ? 1 : 0);
        if (entityMessage.getStickerId() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindLong(14, entityMessage.getStickerId().longValue());
        }
    }

    @Override
    public final String createQuery() {
        // Placeholder order must match the bind indices; OR REPLACE overwrites a row that clashes
        // on a unique or primary key instead of failing.
        return "INSERT OR REPLACE INTO `Messages` (`id`,`channel_id`,`sender_id`,`client_message_id`,`message_type`,`message`,`metadata`,`created_at`,`updated_at`,`is_read`,`sending_state`,`reply_message_id`,`is_deleted`,`sticker_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
