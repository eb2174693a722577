/*
 * Binds an EntityMessage to an UPDATE OR ABORT on Messages that rewrites all fourteen columns of
 * the row matching the entity's channel_id and client_message_id. Placeholders 1 to 14 carry the
 * new values in column order, and placeholders 15 and 16 carry the match key. Both come from the
 * same entity, so the key columns are written back with the values they were matched on. OR ABORT
 * makes a constraint conflict fail the statement and undo its change.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityMessage;
import app.data.converter.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class MessageUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final MessageDaoImpl2 dao;

    public MessageUpdateAdapter(MessageDaoImpl2 messageDaoImpl2, VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.dao = messageDaoImpl2;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `Messages` SET `id` = ?,`channel_id` = ?,`sender_id` = ?,`client_message_id` = ?,`message_type` = ?,`message` = ?,`metadata` = ?,`created_at` = ?,`updated_at` = ?,`is_read` = ?,`sending_state` = ?,`reply_message_id` = ?,`is_deleted` = ?,`sticker_id` = ? WHERE `channel_id` = ? AND `client_message_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object o) {
        EntityMessage entityMessage = (EntityMessage) o;
        // The nullable Long fields (id, reply message id, sticker id) bind NULL when absent, just
        // as in MessageInsertAdapter.
        Long l = entityMessage.getId();
        if (l == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, l.longValue());
        }
        // The channel id is kept in a local because it is bound twice: at 2 as a new value and at
        // 15 in the WHERE clause.
        long channelId = entityMessage.getChannelId();
        supportSQLiteStatement.bindLong(2, channelId);
        supportSQLiteStatement.bindLong(3, entityMessage.getSenderId());
        // str is reused at placeholder 16, so the client message id in SET and in WHERE is always
        // the same value.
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
        MessageDaoImpl2 messageDaoImpl2 = this.dao;
        messageDaoImpl2.dateConverter.getClass();
        // The timestamps come from DateConverter.toTimestamp; a null date binds NULL at 8 or 9.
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
        // is_read and is_deleted store 1 for true and 0 for false.
        supportSQLiteStatement.bindLong(10, entityMessage.isRead() ? 1 : 0);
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
        // WHERE clause: the row is matched by channel and client message id
        supportSQLiteStatement.bindLong(15, channelId);
        // A null client message id binds NULL here. NULL = NULL is not true in SQL, so the WHERE
        // clause then matches no row and nothing is updated.
        if (str == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, str);
        }
    }
}
