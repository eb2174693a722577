package app.data.dao;

import android.database.Cursor;

import app.entity.EntityContact;
import app.entity.EntityExpiration;

import converter.DateConverter;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.Date;

public final class MessageTypingDaoImpl implements ContactRequestDao {
    public final DateConverter converters = new DateConverter(null);
    public final b4.t_2 database;
    public final MessageTypingInsertAdapter insertionAdapter;
    public final DeleteAllTypingStatement updateStatement;
    public final DeleteMessageTypingByUserStatement deleteStatement;
    public final DeleteExpiredTypingStatement clearStatement;

    public MessageTypingDaoImpl(VelroTroDatabase velroTroDatabase) {
        this.database = velroTroDatabase;
        this.insertionAdapter = new MessageTypingInsertAdapter(this, velroTroDatabase);
        this.updateStatement = new DeleteAllTypingStatement(velroTroDatabase);
        this.deleteStatement = new DeleteMessageTypingByUserStatement(velroTroDatabase);
        this.clearStatement = new DeleteExpiredTypingStatement(velroTroDatabase);
    }

    @Override
    public final nv.u_2 observeByChannel(int channelId) {
        b4.y_2 query = b4.y_2.p(1, "SELECT * FROM MessageTyping WHERE channel_id = ?");
        query.bindLong(1, (long) channelId);
        return b4.c0_2.a(this.database, true, new String[]{"Contacts", "MessageTyping"}, new ReadRecordsWithContactQueryCallable(this, query));
    }

    @Override
    public final mv.i_2 deleteExpired(Date date) {
        return new mv.i_2(new ClearMessagesBeforeCallable(this, date));
    }

    @Override
    public final mv.i_2 deleteAll() {
        return new mv.i_2(new DeleteAllStatementCallable(this));
    }

    @Override
    public final mv.i_2 deleteByUser(int channelId, int userId) {
        return new mv.i_2(new UpdateSendingStateCallable(this, channelId, userId));
    }

    @Override
    public final mv.i_2 insert(EntityExpiration entityExpiration) {
        return new mv.i_2(new DeleteUserCallable(this, entityExpiration));
    }

    /**
     * Fills each key of contacts with the Contacts row whose user_id equals that key. Keys with no
     * matching row keep their current value. An empty map returns at once.
     */
    public final void fetchRelationshipContacts(t0.e_2<EntityContact> contacts) {
        if (!contacts.g()) {
            if (contacts.l() > 999) {
                // Load in batches of 999 keys to stay within SQLite's bound-variable limit.
                t0.e_2<EntityContact> batch = new t0.e_2<>(999);
                int size = contacts.l();
                int batchSize = 0;
                int index = 0;
                // For example, 2500 keys give batches of 999, 999 and 502. Each batch is filled by
                // a recursive call, which takes the single-query branch, and is then merged back
                // with j.
                while (index < size) {
                    batch.i(contacts.h(index), null);
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fetchRelationshipContacts(batch);
                        contacts.j(batch);
                        batch = new t0.e_2<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fetchRelationshipContacts(batch);
                    contacts.j(batch);
                }
            } else {
                StringBuilder builder = a2.b_2.c("SELECT `user_id`,`is_approve`,`is_import`,`is_delete`,`approve_at`,`created_at`,`phone`,`nickname`,`avatar_url`,`is_online`,`username`,`user_type` FROM `Contacts` WHERE `user_id` IN (");
                int count = contacts.l();
                ug.b_2.h(count, builder);
                builder.append(")");
                b4.y_2 query = b4.y_2.p(count + 0, builder.toString());
                int argIndex = 1;
                // Keys are bound in index order, and the count given to p equals contacts.l().
                for (int i = 0; i < contacts.l(); i++) {
                    query.bindLong(argIndex, contacts.h(i));
                    argIndex++;
                }
                Cursor cursor = com.google.gson.internal.b_2.s(this.database, query, false);
                try {
                    int userIdIndex = rd.d_2.m(cursor, "user_id");
                    // If there is no user_id column, nothing is filled and the method returns. The
                    // finally block still closes the cursor.
                    if (userIdIndex == -1) {
                        return;
                    }
                    while (cursor.moveToNext()) {
                        long key = cursor.getLong(userIdIndex);
                        // A row is applied only when contacts.d(key) holds for its user_id.
                        if (contacts.d(key)) {
                            // Columns are read by position 0 to 11, matching the SELECT list
                            // order. Reordering that list breaks these reads.
                            int userId = cursor.getInt(0);
                            int isApprove = cursor.getInt(1);
                            int isImport = cursor.getInt(2);
                            int isDelete = cursor.getInt(3);
                            // A NULL approve_at or created_at is passed to
                            // DateConverter.fromTimestamp as null.
                            Long approveAtTimestamp = cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4));
                            Date approveAt = DateConverter.fromTimestamp(approveAtTimestamp);
                            Date createdAt = DateConverter.fromTimestamp(cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5)));
                            String phone = cursor.isNull(6) ? null : cursor.getString(6);
                            String nickname = cursor.isNull(7) ? null : cursor.getString(7);
                            String avatarUrl = cursor.isNull(8) ? null : cursor.getString(8);
                            int isOnline = cursor.getInt(9);
                            String username = cursor.isNull(10) ? null : cursor.getString(10);
                            int userType = cursor.getInt(11);
                            contacts.i(key, new EntityContact(userId, isApprove, isImport, isDelete, approveAt, createdAt, phone, nickname, avatarUrl, isOnline, username, userType));
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
    }
}
