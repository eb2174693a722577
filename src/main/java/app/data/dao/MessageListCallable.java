/*
 * Maps every row of a message query to an EntityMessage and returns them in cursor order. Unlike
 * the channel reader, it opens no transaction and loads no related rows. The query is kept until
 * this callable is finalized, so call() can be repeated with the same bound arguments.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityMessage;


import app.data.converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;


public final class MessageListCallable implements Callable<List<? extends EntityMessage>> {
    public final RoomSQLiteQuery query;
    public final MessageDaoImpl2 dao;

    public MessageListCallable(MessageDaoImpl2 messageDaoImpl2, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = messageDaoImpl2;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool only once this object is collected.
        this.query.release();
    }

    @Override
    public final List<EntityMessage> call() throws Exception {
        MessageDaoImpl2 messageDao = this.dao;
        RoomDatabase database = messageDao.database;
        DateConverter __dateConverter = messageDao.dateConverter;
        // The cursor is opened before the try, so if the query itself fails there is nothing to
        // close.
        Cursor _cursor = DBUtil.query(database, this.query, false);
        List<EntityMessage> _result;
        try {
            // Each listed column must be in the result or getColumnIndexOrThrow throws. Extra
            // columns are ignored, and column order does not matter because reads use the indices
            // found here.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            int _cursorIndexOfClientMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_message_id");
            int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
            int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            int _cursorIndexOfSendingState = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_state");
            int _cursorIndexOfReplyMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_message_id");
            int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_id");
            // Capacity matches the row count; an empty result gives an empty list, not null.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL id stays null instead of becoming 0.
                Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                // channel_id and sender_id are read as plain ints, so a NULL in either reads as 0.
                int _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
                int _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
                String _tmpClientMessageId = _cursor.isNull(_cursorIndexOfClientMessageId) ? null : _cursor.getString(_cursorIndexOfClientMessageId);
                String _tmpMessageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getString(_cursorIndexOfMessageType);
                String _tmpMessage = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
                String _tmpMetadata = _cursor.isNull(_cursorIndexOfMetadata) ? null : _cursor.getString(_cursorIndexOfMetadata);
                Long _tmpCreatedAtTimestamp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                // Fails fast if the DAO's converter is null; toDate itself is static. Both
                // timestamps may be null when handed to it.
                __dateConverter.getClass();
                Date _tmpCreatedAt = DateConverter.toDate(_tmpCreatedAtTimestamp);
                Date _tmpUpdatedAt = DateConverter.toDate(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt)));
                // Any non-zero is_read or is_deleted value reads as true.
                boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                // sending_state is kept as the stored int with no mapping.
                int _tmpSendingState = _cursor.getInt(_cursorIndexOfSendingState);
                Long _tmpReplyMessageId;
                // A NULL reply_message_id stays null, so "no reply" is not confused with a reply
                // to message 0. sticker_id below follows the same rule.
                if (_cursor.isNull(_cursorIndexOfReplyMessageId)) {
                    _tmpReplyMessageId = null;
                } else {
                    _tmpReplyMessageId = Long.valueOf(_cursor.getLong(_cursorIndexOfReplyMessageId));
                }
                boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                Long _tmpStickerId = null;
                if (!_cursor.isNull(_cursorIndexOfStickerId)) {
                    _tmpStickerId = Long.valueOf(_cursor.getLong(_cursorIndexOfStickerId));
                }
                EntityMessage _item = new EntityMessage(_tmpId, _tmpChannelId, _tmpSenderId, _tmpClientMessageId, _tmpMessageType, _tmpMessage, _tmpMetadata, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsRead, _tmpSendingState, _tmpReplyMessageId, _tmpIsDeleted, _tmpStickerId);
                _result.add(_item);
            }
        } finally {
            // The cursor is closed even if mapping a row throws. In that case no partial list is
            // returned.
            _cursor.close();
        }
        return _result;
    }
}
