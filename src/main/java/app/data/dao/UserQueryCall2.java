/*
 * Runs a prepared query and converts each row into an EntityContact with the same column-to-field
 * mapping as UserQueryCall, returning an ArrayList in cursor order. Column positions are looked up
 * by name before iterating; the cursor is closed in finally, and the query is returned to Room's
 * pool only when this callable is finalized.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityContact;
import app.data.converter.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UserQueryCall2 implements Callable {
    public final RoomSQLiteQuery query;
    public final ContactDaoImpl dao;

    public UserQueryCall2(ContactDaoImpl contactDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = contactDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase;
        roomDatabase = this.dao.database;
        // false: no in-memory copy of the cursor is made.
        Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
        try {
            // getColumnIndexOrThrow throws if any of the twelve columns is missing, so a schema
            // mismatch fails before the first row.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int isApproveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_approve");
            int isImportIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_import");
            int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
            int approveAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "approve_at");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
            int isOnlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_online");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int userTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_type");
            // Sized to the row count.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // approve_at and created_at pass NULL on as a null Long into
                // DateConverter.fromTimestamp; the four text columns map NULL to null; the numeric
                // columns are read with getInt.
                arrayList.add(new EntityContact(cursor.getInt(userIdIndex), cursor.getInt(isApproveIndex), cursor.getInt(isImportIndex), cursor.getInt(isDeleteIndex), DateConverter.fromTimestamp(cursor.isNull(approveAtIndex) ? null : Long.valueOf(cursor.getLong(approveAtIndex))), DateConverter.fromTimestamp(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex))), cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex), cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex), cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex), cursor.getInt(isOnlineIndex), cursor.isNull(usernameIndex) ? null : cursor.getString(usernameIndex), cursor.getInt(userTypeIndex)));
            }
            return arrayList;
        } finally {
            // Runs whether the loop completes or throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // After release the pool may hand this query object out again, so it must not be run
        // again.
        this.query.release();
    }
}
