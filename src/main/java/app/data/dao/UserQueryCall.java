/*
 * Runs a prepared query and maps each row into an EntityContact, returning an ArrayList in cursor
 * order. The twelve column positions are resolved by name before the loop, so a missing column
 * throws before any row is read. The cursor is closed in finally, and the query is released only
 * when the callable is finalized, which lets a reactive stream run it many times.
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

public final class UserQueryCall implements Callable {
    public final ContactDaoImpl dao;
    public final RoomSQLiteQuery query;

    public UserQueryCall(ContactDaoImpl contactDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = contactDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        // false: the cursor is read directly, not copied into memory.
        Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
        try {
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
            // Capacity set to the row count.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // user_id, is_approve, is_import, is_delete, is_online and user_type are read with
                // getInt; approve_at and created_at go from NULL to a null Long before
                // DateConverter.fromTimestamp; phone, nickname, avatar_url and username map NULL
                // to null.
                arrayList.add(new EntityContact(cursor.getInt(userIdIndex), cursor.getInt(isApproveIndex), cursor.getInt(isImportIndex), cursor.getInt(isDeleteIndex), DateConverter.fromTimestamp(cursor.isNull(approveAtIndex) ? null : Long.valueOf(cursor.getLong(approveAtIndex))), DateConverter.fromTimestamp(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex))), cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex), cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex), cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex), cursor.getInt(isOnlineIndex), cursor.isNull(usernameIndex) ? null : cursor.getString(usernameIndex), cursor.getInt(userTypeIndex)));
            }
            return arrayList;
        } finally {
            // Closed even when mapping throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to RoomSQLiteQuery's shared pool; it must not run after this.
        this.query.release();
    }
}
