/*
 * Turns a pooled message query into a list of message entities for the message DAO. The DAO
 * provides the database and the date converter. Each call opens a cursor, resolves fourteen column
 * positions by name, then for each row reads the values, converts the two timestamps to dates and
 * the two flags to booleans, and adds one entity. The cursor is closed before returning, and the
 * query stays pooled until the callable is finalized.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.data.converter.DateConverter;
import app.entity.EntityMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MessageListCallable2 implements Callable {
    public final MessageDaoImpl2 dao;
    public final RoomSQLiteQuery query;

    public MessageListCallable2(MessageDaoImpl2 dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        MessageDaoImpl2 dao = this.dao;
        RoomDatabase __db = dao.database;
        DateConverter dateConverter = dao.dateConverter;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // Runs the query with copying off, reading directly from the live result.
        Cursor _cursor = DBUtil.query(__db, roomSQLiteQuery, false);
        try {
            // All lookups happen before the loop; a result lacking any of these columns throws
            // before any row is read.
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
            // Sized to the row count; no rows gives an empty list.
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The id is a boxed Long, so a NULL id stays null on the entity.
                Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                // Channel and sender ids are read as ints with no null branch.
                int _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
                int _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
                String _tmpClientMessageId = _cursor.isNull(_cursorIndexOfClientMessageId) ? null : _cursor.getString(_cursorIndexOfClientMessageId);
                String _tmpMessageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getString(_cursorIndexOfMessageType);
                String _tmpMessage = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
                String _tmpMetadata = _cursor.isNull(_cursorIndexOfMetadata) ? null : _cursor.getString(_cursorIndexOfMetadata);
                Long _tmp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                // Throws if the DAO's converter field is null; toDate itself is called statically.
                dateConverter.getClass();
                // A NULL created_at passes null to the converter rather than 0.
                Date _tmpCreatedAt = DateConverter.toDate(_tmp);
                // Updated_at follows the same NULL-to-null path as created_at.
                Date _tmpUpdatedAt = DateConverter.toDate(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt)));
                // Integer flag: 0 is unread, any nonzero value, such as 1, is read.
                boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                // Sending state is kept as its raw integer.
                int _tmpSendingState = _cursor.getInt(_cursorIndexOfSendingState);
                Long _tmpReplyMessageId;
                // A message without a reply keeps a null reply id instead of 0.
                if (_cursor.isNull(_cursorIndexOfReplyMessageId)) {
                    _tmpReplyMessageId = null;
                } else {
                    _tmpReplyMessageId = Long.valueOf(_cursor.getLong(_cursorIndexOfReplyMessageId));
                }
                // Deletion flag follows the same rule: nonzero means deleted.
                boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                Long _tmpStickerId;
                // Sticker id is optional and stays null when the column is NULL.
                if (_cursor.isNull(_cursorIndexOfStickerId)) {
                    _tmpStickerId = null;
                } else {
                    _tmpStickerId = Long.valueOf(_cursor.getLong(_cursorIndexOfStickerId));
                }
                // Arguments follow the entity constructor's order, the same order as the reads
                // above.
                _result.add(new EntityMessage(_tmpId, _tmpChannelId, _tmpSenderId, _tmpClientMessageId, _tmpMessageType, _tmpMessage, _tmpMetadata, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsRead, _tmpSendingState, _tmpReplyMessageId, _tmpIsDeleted, _tmpStickerId));
            }
            return _result;
        } finally {
            // Closed in finally so the cursor is released even if mapping throws.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query goes back to Room's pool when this callable is garbage collected.
        this.query.release();
    }
}
