/*
 * Room insertion adapter that writes one EntityReplyMessage into reply_messages_cache. createQuery
 * supplies the SQL, and bind fills its 14 placeholders from the entity's getters in the same
 * column order the SQL lists. Nullable ids and strings bind SQL NULL, the two booleans become 1 or
 * 0, and dates are stored as DateConverter timestamps.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityReplyMessage;

import app.data.converter.DateConverter;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class ReplyMessageCacheInsertAdapter extends EntityInsertionAdapter {
    /**
     * Holds the owning DAO despite its name. Neither createQuery nor bind reads it.
     */
    public final ReplyMessagesCacheDaoImpl database;

    @Override
    public final String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a key or unique constraint, keeping
        // the stored row unchanged instead of raising an error.
        return "INSERT OR IGNORE INTO `reply_messages_cache` (`id`,`channel_id`,`sender_id`,`client_message_id`,`message_type`,`message`,`metadata`,`created_at`,`updated_at`,`is_read`,`sending_state`,`reply_message_id`,`is_deleted`,`sticker_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        EntityReplyMessage replyMessage = (EntityReplyMessage) obj;
        Long id = replyMessage.getId();
        if (id == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, id.longValue());
        }
        supportSQLiteStatement.bindLong(2, replyMessage.getChannelId());
        supportSQLiteStatement.bindLong(3, replyMessage.getSenderId());
        String clientMessageId = replyMessage.getClientMessageId();
        if (clientMessageId == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, clientMessageId);
        }
        String messageType = replyMessage.getMessageType();
        if (messageType == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, messageType);
        }
        String message = replyMessage.getMessage();
        if (message == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, message);
        }
        String metadata = replyMessage.getMetadata();
        if (metadata == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, metadata);
        }
        // A null date converts to a null timestamp and binds NULL. Otherwise the Long from
        // DateConverter is stored.
        Long timestamp = DateConverter.dateToTimestamp(replyMessage.getCreatedAt());
        if (timestamp == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindLong(8, timestamp.longValue());
        }
        // Reuses the same variable for updated_at at position 9, applying the same null rule.
        timestamp = DateConverter.dateToTimestamp(replyMessage.getUpdatedAt());
        if (timestamp == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindLong(9, timestamp.longValue());
        }
        // isRead binds 1 for true and 0 for false. is_deleted at position 13 follows the same
        // rule.
        supportSQLiteStatement.bindLong(10, (long) (replyMessage.isRead() ? 1 : 0));
        supportSQLiteStatement.bindLong(11, (long) replyMessage.getSendingState());
        Long replyMessageId = replyMessage.getReplyMessageId();
        if (replyMessageId == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindLong(12, replyMessageId.longValue());
        }
        supportSQLiteStatement.bindLong(13, (long) (replyMessage.isDeleted() ? 1 : 0));
        // A null sticker id binds NULL, as the id and reply id at positions 1 and 12 do.
        Long stickerId = replyMessage.getStickerId();
        if (stickerId == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindLong(14, stickerId.longValue());
        }
    }

    public ReplyMessageCacheInsertAdapter(ReplyMessagesCacheDaoImpl replyMessagesCacheDaoImpl, VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.database = replyMessagesCacheDaoImpl;
    }
}
