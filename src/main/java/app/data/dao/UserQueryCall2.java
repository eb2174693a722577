package app.data.dao;

import android.database.Cursor;

import app.entity.EntityContact;
import converter.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Same row-to-EntityContact mapping as UserQueryCall. Change both copies together when the contact
 * columns change.
 */
public final class UserQueryCall2 implements Callable {
    public final b4.y_2 query;
    public final ContactDaoImpl dao;

    public UserQueryCall2(ContactDaoImpl contactDaoImpl, b4.y_2 roomSQLiteQuery) {
        this.dao = contactDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        b4.t_2 roomDatabase;
        roomDatabase = this.dao.database;
        Cursor cursor = com.google.gson.internal.b_2.s(roomDatabase, this.query, false);
        try {
            int userIdIndex = rd.d_2.n(cursor, "user_id");
            int isApproveIndex = rd.d_2.n(cursor, "is_approve");
            int isImportIndex = rd.d_2.n(cursor, "is_import");
            int isDeleteIndex = rd.d_2.n(cursor, "is_delete");
            int approveAtIndex = rd.d_2.n(cursor, "approve_at");
            int createdAtIndex = rd.d_2.n(cursor, "created_at");
            int phoneIndex = rd.d_2.n(cursor, "phone");
            int nicknameIndex = rd.d_2.n(cursor, "nickname");
            int avatarUrlIndex = rd.d_2.n(cursor, "avatar_url");
            int isOnlineIndex = rd.d_2.n(cursor, "is_online");
            int usernameIndex = rd.d_2.n(cursor, "username");
            int userTypeIndex = rd.d_2.n(cursor, "user_type");
            // Capacity comes from getCount. No rows gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // user_id, is_approve, is_import, is_delete, is_online and user_type use getInt
                // with no null test. The string and date columns map NULL to null.
                arrayList.add(new EntityContact(cursor.getInt(userIdIndex), cursor.getInt(isApproveIndex), cursor.getInt(isImportIndex), cursor.getInt(isDeleteIndex), DateConverter.fromTimestamp(cursor.isNull(approveAtIndex) ? null : Long.valueOf(cursor.getLong(approveAtIndex))), DateConverter.fromTimestamp(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex))), cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex), cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex), cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex), cursor.getInt(isOnlineIndex), cursor.isNull(usernameIndex) ? null : cursor.getString(usernameIndex), cursor.getInt(userTypeIndex)));
            }
            return arrayList;
        } finally {
            // Closes the cursor whether the mapping succeeds or throws.
            cursor.close();
        }
    }

    /**
     * The query is released only when this callable is finalized by the garbage collector.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
