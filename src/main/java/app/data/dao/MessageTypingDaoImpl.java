/*
 * Room access to the MessageTyping table, plus a relationship loader that fills contact rows by
 * user id. Writes return Completables whose callables get this DAO and its insert adapter and
 * statements. observeByChannel emits again when either MessageTyping or Contacts changes.
 * fetchRelationshipContacts takes a map whose keys are user ids and writes an EntityContact into
 * each key found. Keys with no matching Contacts row keep the value they came in with.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import android.database.Cursor;

import app.entity.EntityContact;
import app.entity.EntityExpiration;

import app.data.converter.DateConverter;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.Date;

public final class MessageTypingDaoImpl implements ContactRequestDao {
    public final DateConverter converters = new DateConverter();
    public final RoomDatabase database;
    public final MessageTypingInsertAdapter insertionAdapter;
    public final DeleteAllMessageTypingStatement updateStatement;
    public final DeleteMessageTypingStatement deleteStatement;
    public final DeleteExpiredTypingStatement clearStatement;

    public MessageTypingDaoImpl(VelroTroDatabase velroTroDatabase) {
        this.database = velroTroDatabase;
        this.insertionAdapter = new MessageTypingInsertAdapter(this, velroTroDatabase);
        this.updateStatement = new DeleteAllMessageTypingStatement(velroTroDatabase);
        this.deleteStatement = new DeleteMessageTypingStatement(velroTroDatabase);
        this.clearStatement = new DeleteExpiredTypingStatement(velroTroDatabase);
    }

    @Override
    public final Flowable observeByChannel(int channelId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MessageTyping WHERE channel_id = ?", 1);
        query.bindLong(1, (long) channelId);
        // true runs the callable inside a transaction. Both tables are listed, so a change to
        // contacts also makes the Flowable emit again.
        return RxRoom.createFlowable(this.database, true, new String[]{"Contacts", "MessageTyping"}, new ReadRecordsWithContactQueryCallable(this, query));
    }

    @Override
    public final Completable deleteExpired(Date date) {
        // Passes the cutoff date straight to the callable. Nothing is deleted until the
        // Completable is subscribed.
        return Completable.fromCallable(new ClearMessagesBeforeCallable(this, date));
    }

    @Override
    public final Completable deleteAll() {
        return Completable.fromCallable(new DeleteAllStatementCallable(this));
    }

    @Override
    public final Completable deleteByUser(int channelId, int userId) {
        return Completable.fromCallable(new UpdateSendingStateCallable(this, channelId, userId));
    }

    @Override
    public final Completable insert(EntityExpiration entityExpiration) {
        return Completable.fromCallable(new InsertMessageTypingCallable(this, entityExpiration));
    }

    /**
     * Callers must pre-fill the map with the wanted user ids as keys. An empty map returns at once
     * without a query.
     */
    public final void fetchRelationshipContacts(LongSparseArray<EntityContact> contacts) {
        if (!contacts.isEmpty()) {
            if (contacts.size() > 999) {
                // Load in batches of 999 keys to stay within SQLite's bound-variable limit.
                LongSparseArray<EntityContact> batch = new LongSparseArray<>(999);
                int size = contacts.size();
                int batchSize = 0;
                int index = 0;
                while (index < size) {
                    // Only keys are copied into the batch; their values start as null.
                    batch.put(contacts.keyAt(index), null);
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fetchRelationshipContacts(batch);
                        // Copies the batch's loaded contacts back into the caller's map under the
                        // same keys. Worked example: 2100 keys run as batches of 999, 999 and then
                        // 102 in the tail step.
                        contacts.putAll(batch);
                        batch = new LongSparseArray<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fetchRelationshipContacts(batch);
                    contacts.putAll(batch);
                }
            } else {
                // The column order here fixes the cursor indices 0 to 11 read below, so the two
                // must change together.
                StringBuilder builder = new StringBuilder("SELECT `user_id`,`is_approve`,`is_import`,`is_delete`,`approve_at`,`created_at`,`phone`,`nickname`,`avatar_url`,`is_online`,`username`,`user_type` FROM `Contacts` WHERE `user_id` IN (");
                int count = contacts.size();
                StringUtil.appendPlaceholders(builder, count);
                builder.append(")");
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count + 0);
                int argIndex = 1;
                for (int i = 0; i < contacts.size(); i++) {
                    // Binds each map key, in the map's key order, to the next placeholder.
                    query.bindLong(argIndex, contacts.keyAt(i));
                    argIndex++;
                }
                Cursor cursor = DBUtil.query(this.database, query, false);
                try {
                    int userIdIndex = CursorUtil.getColumnIndex(cursor, "user_id");
                    // If the cursor has no user_id column, the method returns with every value
                    // left as it was.
                    if (userIdIndex == -1) {
                        return;
                    }
                    while (cursor.moveToNext()) {
                        long key = cursor.getLong(userIdIndex);
                        // Only keys the caller asked for are filled. Any other row is skipped.
                        if (contacts.containsKey(key)) {
                            int userId = cursor.getInt(0);
                            int isApprove = cursor.getInt(1);
                            int isImport = cursor.getInt(2);
                            int isDelete = cursor.getInt(3);
                            // A NULL timestamp stays null, and DateConverter.fromTimestamp turns
                            // it into a null Date.
                            Long approveAtTimestamp = cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4));
                            Date approveAt = DateConverter.fromTimestamp(approveAtTimestamp);
                            Date createdAt = DateConverter.fromTimestamp(cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5)));
                            String phone = cursor.isNull(6) ? null : cursor.getString(6);
                            String nickname = cursor.isNull(7) ? null : cursor.getString(7);
                            String avatarUrl = cursor.isNull(8) ? null : cursor.getString(8);
                            int isOnline = cursor.getInt(9);
                            String username = cursor.isNull(10) ? null : cursor.getString(10);
                            int userType = cursor.getInt(11);
                            contacts.put(key, new EntityContact(userId, isApprove, isImport, isDelete, approveAt, createdAt, phone, nickname, avatarUrl, isOnline, username, userType));
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
    }
}
