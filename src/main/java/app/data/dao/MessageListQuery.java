/*
 * Loads a list of messages together with related rows in two passes over one cursor, all inside
 * one transaction so the main query and the related lookups read the same database state. The
 * first pass only gathers keys into four LongSparseArray maps: sender ids, reply message ids
 * (twice) and channel ids. The dao's fetch methods then receive those maps. The second pass builds
 * each EntityMessage and reads its sender contact, reply data and read-record list back from the
 * maps by the same keys, producing MessageWithReplyMessage objects. The cursor is closed before
 * the transaction ends.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.data.converter.DateConverter;
import app.entity.EntityContact;
import app.entity.EntityMessage;
import app.entity.EntityReadRecordV2;
import app.entity.MessageAndContact;
import app.entity.MessageWithReplyMessage;
import app.entity.ReplyMessageAndContact;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class MessageListQuery implements Callable {
    public final MessageDaoImpl2 dao;
    public final RoomSQLiteQuery query;

    public MessageListQuery(MessageDaoImpl2 messageDaoImpl2, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = messageDaoImpl2;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        MessageDaoImpl2 messageDaoImpl2 = this.dao;
        RoomDatabase roomDatabase = messageDaoImpl2.database;
        DateConverter dateConverter = messageDaoImpl2.dateConverter;
        roomDatabase.beginTransaction();
        try {
            // Running the query after beginTransaction keeps the later fetches consistent with
            // this cursor; endTransaction in the outer finally runs even if mapping throws.
            Cursor cursorQuery = DBUtil.query(roomDatabase, this.query, true);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "channel_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sender_id");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "client_message_id");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "message_type");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "message");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "metadata");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "created_at");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updated_at");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_read");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sending_state");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reply_message_id");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_deleted");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sticker_id");
                // Keys go in with null values, and putting an existing key again overwrites it, so
                // each sender or reply id appears once: senders 7, 7 and 9 leave keys 7 and 9.
                LongSparseArray<EntityContact> longSparseMap = new LongSparseArray<>();
                LongSparseArray<MessageAndContact> longSparseMap2 = new LongSparseArray<>();
                LongSparseArray<ReplyMessageAndContact> longSparseMap3 = new LongSparseArray<>();
                // Read records are keyed by channel_id, not by message id, so all messages of one
                // channel are tied to a single list.
                LongSparseArray<ArrayList<EntityReadRecordV2>> longSparseMap4 = new LongSparseArray<>();
                // First pass: collect the keys of the related rows, which are then loaded in bulk
                while (cursorQuery.moveToNext()) {
                    longSparseMap.put(cursorQuery.getLong(columnIndexOrThrow3), null);
                    // reply_message_id is collected only when present, so a message without a
                    // reply adds no key to either reply map.
                    if (!cursorQuery.isNull(columnIndexOrThrow12)) {
                        longSparseMap2.put(cursorQuery.getLong(columnIndexOrThrow12), null);
                    }
                    if (!cursorQuery.isNull(columnIndexOrThrow12)) {
                        longSparseMap3.put(cursorQuery.getLong(columnIndexOrThrow12), null);
                    }
                    long channelId = cursorQuery.getLong(columnIndexOrThrow2);
                    // An empty list is placed only the first time a channel id is seen, so a later
                    // row of the same channel does not replace it.
                    if (((ArrayList) longSparseMap4.get(channelId, null)) == null) {
                        longSparseMap4.put(channelId, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so that moveToNext in the second loop starts
                // again at row one.
                cursorQuery.moveToPosition(-1);
                messageDaoImpl2.fetchContacts(longSparseMap);
                messageDaoImpl2.fetchMessageAndContacts(longSparseMap2);
                messageDaoImpl2.fetchReplyMessageAndContacts(longSparseMap3);
                messageDaoImpl2.fetchReadRecords(longSparseMap4);
                // Presized to the row count; an empty result still commits and returns an empty
                // list.
                ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                while (cursorQuery.moveToNext()) {
                    Long lValueOf = cursorQuery.isNull(columnIndexOrThrow) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow));
                    int i = cursorQuery.getInt(columnIndexOrThrow2);
                    int i2 = cursorQuery.getInt(columnIndexOrThrow3);
                    String string = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                    String string2 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                    String string3 = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                    String string4 = cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7);
                    Long lValueOf2 = cursorQuery.isNull(columnIndexOrThrow8) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow8));
                    dateConverter.getClass();
                    Date date = DateConverter.toDate(lValueOf2);
                    Long lValueOf3 = cursorQuery.isNull(columnIndexOrThrow9) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow9));
                    Date date2 = DateConverter.toDate(lValueOf3);
                    boolean z = cursorQuery.getInt(columnIndexOrThrow10) != 0;
                    int i3 = cursorQuery.getInt(columnIndexOrThrow11);
                    Long lValueOf4 = cursorQuery.isNull(columnIndexOrThrow12) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow12));
                    boolean z2 = cursorQuery.getInt(columnIndexOrThrow13) != 0;
                    Long valueOf = cursorQuery.isNull(columnIndexOrThrow14) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow14));
                    EntityMessage entityMessage = new EntityMessage(lValueOf, i, i2, string, string2, string3, string4, date, date2, z, i3, lValueOf4, z2, valueOf);
                    // The sender is looked up by sender_id and is null when the map holds no
                    // contact for that key.
                    EntityContact entityContact = (EntityContact) longSparseMap.get(cursorQuery.getLong(columnIndexOrThrow3), null);
                    MessageAndContact messageAndContact;
                    // A NULL reply_message_id skips the lookup entirely and leaves both reply
                    // fields null.
                    if (cursorQuery.isNull(columnIndexOrThrow12)) {
                        messageAndContact = null;
                    } else {
                        messageAndContact = (MessageAndContact) longSparseMap2.get(cursorQuery.getLong(columnIndexOrThrow12), null);
                    }
                    ReplyMessageAndContact replyMessageAndContact;
                    if (cursorQuery.isNull(columnIndexOrThrow12)) {
                        replyMessageAndContact = null;
                    } else {
                        replyMessageAndContact = (ReplyMessageAndContact) longSparseMap3.get(cursorQuery.getLong(columnIndexOrThrow12), null);
                    }
                    // Looked up by channel id, so messages that share a channel receive the same
                    // ArrayList instance; a missing entry falls back to a fresh empty list, so
                    // this field is never null.
                    ArrayList arrayList3 = (ArrayList) longSparseMap4.get(cursorQuery.getLong(columnIndexOrThrow2), null);
                    if (arrayList3 == null) {
                        arrayList3 = new ArrayList();
                    }
                    arrayList.add(new MessageWithReplyMessage(entityMessage, entityContact, messageAndContact, replyMessageAndContact, arrayList3));
                }
                // Marked successful only after every row is built; an exception before this point
                // makes endTransaction roll back.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursorQuery.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Releases the RoomSQLiteQuery back to Room's pool when this callable is
        // garbage-collected.
        this.query.release();
    }
}
