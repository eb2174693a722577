/*
 * Turns each row of a message query into an EntityMessage, keeping cursor order, and returns the
 * list. Nothing is loaded from other tables and no transaction is used. Releasing the query is
 * left to finalization, so call() may run repeatedly with the same query.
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


public final class MessageRowsCallable implements Callable<List<? extends EntityMessage>> {
    public final RoomSQLiteQuery query;
    public final MessageDaoImpl2 dao;

    public MessageRowsCallable(MessageDaoImpl2 messageDaoImpl2, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = messageDaoImpl2;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        // Hands the query back to Room's pool once nothing can call this object again.
        this.query.release();
    }

    @Override
    public final List<EntityMessage> call() throws Exception {
        MessageDaoImpl2 messageDao = this.dao;
        RoomDatabase database = messageDao.database;
        DateConverter __dateConverter = messageDao.dateConverter;
        // The cursor is obtained outside the try, so a failing query leaves no cursor to close.
        Cursor _cursor = DBUtil.query(database, this.query, false);
        List<EntityMessage> list;
        try {
            // A missing column makes getColumnIndexOrThrow throw before any row is read. The
            // indices found here are reused for every row.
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
            // Pre-sized to the number of rows; zero rows yields an empty list.
            list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // id is nullable, so a NULL id is kept as null rather than 0.
                Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                // These int columns read a NULL as 0.
                int _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
                int _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
                String _tmpClientMessageId = _cursor.isNull(_cursorIndexOfClientMessageId) ? null : _cursor.getString(_cursorIndexOfClientMessageId);
                String _tmpMessageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getString(_cursorIndexOfMessageType);
                String _tmpMessage = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
                String _tmpMetadata = _cursor.isNull(_cursorIndexOfMetadata) ? null : _cursor.getString(_cursorIndexOfMetadata);
                Long _tmpCreatedAtTimestamp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                // Checks that the converter exists; the conversion is a static call. A NULL
                // created_at or updated_at arrives at toDate as null.
                __dateConverter.getClass();
                Date _tmpCreatedAt = DateConverter.toDate(_tmpCreatedAtTimestamp);
                Date _tmpUpdatedAt = DateConverter.toDate(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt)));
                // Stored as an integer; for example, 1 gives true and 0 gives false. is_deleted is
                // read the same way.
                boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                // The raw int is stored in the entity unchanged.
                int _tmpSendingState = _cursor.getInt(_cursorIndexOfSendingState);
                Long _tmpReplyMessageId;
                // reply_message_id and sticker_id keep NULL as null, so an absent reference
                // differs from an id of 0.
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
                list.add(_item);
            }
        } finally {
            // Runs whether or not mapping succeeds; the list is returned only after every row is
            // mapped.
            _cursor.close();
        }
        return list;
    }
}
