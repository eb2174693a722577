/*
 * Loads contacts as EntityContact objects. call runs the held query on the contact dao's database,
 * resolves twelve column indexes once, and maps each row. approve_at and created_at are converted
 * with the dao's DateConverter. The cursor is closed in finally, and the query is kept until
 * finalize so the same callable can run again.
 */
package app.data.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityContact;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import app.data.converter.DateConverter;

import androidx.room.util.CursorUtil;

public final class ContactListCallable implements Callable {
    /**
     * Held across calls and released to Room's pool only in finalize.
     */
    public final RoomSQLiteQuery query;
    /**
     * Provides the database and the DateConverter read at the start of call.
     */
    public final ContactDaoImpl dao;

    public ContactListCallable(final ContactDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        final RoomDatabase database = this.dao.database;
        final DateConverter dateConverter = this.dao.converters;
        // false uses the cursor as returned; rows are read in one forward pass.
        final Cursor cursor = DBUtil.query(database, this.query, false);
        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column, so the
            // query must select all twelve names.
            final int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            final int isApproveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_approve");
            final int isImportIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_import");
            final int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
            final int approveAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "approve_at");
            final int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            final int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            final int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            final int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
            final int isOnlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_online");
            final int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            final int userTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_type");
            // Sized to the row count up front.
            final ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final int userId = cursor.getInt(userIdIndex);
                // is_approve, is_import, is_delete and, below, is_online are passed on as raw ints
                // rather than booleans, so a stored 2 reaches the entity as 2.
                final int isApprove = cursor.getInt(isApproveIndex);
                final int isImport = cursor.getInt(isImportIndex);
                final int isDelete = cursor.getInt(isDeleteIndex);
                // Read as a nullable Long so a NULL approve_at reaches the converter as null
                // rather than as 0; created_at below works the same way.
                Long approveAtValue;
                if (cursor.isNull(approveAtIndex)) {
                    approveAtValue = null;
                }
                else {
                    approveAtValue = cursor.getLong(approveAtIndex);
                }
                final Date approveAt = dateConverter.toDate(approveAtValue);
                Long createdAtValue;
                if (cursor.isNull(createdAtIndex)) {
                    createdAtValue = null;
                }
                else {
                    createdAtValue = cursor.getLong(createdAtIndex);
                }
                final Date createdAt = dateConverter.toDate(createdAtValue);
                // phone, nickname, avatar_url and username each keep NULL as null through the same
                // isNull check.
                String phone;
                if (cursor.isNull(phoneIndex)) {
                    phone = null;
                }
                else {
                    phone = cursor.getString(phoneIndex);
                }
                String nickname;
                if (cursor.isNull(nicknameIndex)) {
                    nickname = null;
                }
                else {
                    nickname = cursor.getString(nicknameIndex);
                }
                String avatarUrl;
                if (cursor.isNull(avatarUrlIndex)) {
                    avatarUrl = null;
                }
                else {
                    avatarUrl = cursor.getString(avatarUrlIndex);
                }
                final int isOnline = cursor.getInt(isOnlineIndex);
                String username;
                if (cursor.isNull(usernameIndex)) {
                    username = null;
                }
                else {
                    username = cursor.getString(usernameIndex);
                }
                // user_type is read inline with getInt and no null check; the arguments must
                // follow EntityContact's constructor order.
                result.add(new EntityContact(userId, isApprove, isImport, isDelete, approveAt, createdAt, phone, nickname, avatarUrl, isOnline, username, cursor.getInt(userTypeIndex)));
            }
            return result;
        }
        finally {
            // Runs whether mapping finishes or throws, so the cursor is never left open.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Called at garbage collection only, so the query remains bound between calls.
        this.query.release();
    }
}
