/*
 * Runs a caller-supplied Room query on the contact DAO's database and maps every result row to an
 * EntityContact. Columns are located by name once, then each row is read into the constructor,
 * with nullable text and timestamp columns turned into nulls. The cursor is closed after mapping.
 * The query is returned to Room's pool only when this task is finalized, so call() can run the
 * same query again until then.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import app.data.converter.DateConverter;

import app.entity.EntityContact;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryChannelUsersTask implements Callable<List<EntityContact>> {
    public final ContactDaoImpl dao;

    public final RoomSQLiteQuery sqlQuery;

    public QueryChannelUsersTask(ContactDaoImpl contactDaoImpl, RoomSQLiteQuery sqlQuery) {
        this.dao = contactDaoImpl;
        this.sqlQuery = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<EntityContact> call() throws Exception {
        ContactDaoImpl contactDaoImpl = this.dao;
        RoomDatabase roomDatabase = contactDaoImpl.database;
        RoomSQLiteQuery roomSQLiteQuery = this.sqlQuery;
        // Passing false tells Room not to copy the cursor, so rows are read straight from the
        // database cursor.
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
        try {
            // Each lookup throws if the result lacks that column, so the SQL must select all
            // twelve names used here.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "user_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "is_approve");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "is_import");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "is_delete");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "approve_at");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "phone");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "nickname");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "avatar_url");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "is_online");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "username");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "user_type");
            // Presized to the row count; an empty result gives an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Argument order matters: the four integer flags, approve_at and created_at as
                // Dates, phone, nickname, avatar_url, is_online, username, user_type. For example
                // a NULL approve_at becomes a null Long before DateConverter sees it, while a NULL
                // integer column reads as 0.
                arrayList.add(new EntityContact(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), DateConverter.toDate(query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5))), DateConverter.toDate(query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6))), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12)));
            }
            return arrayList;
        } finally {
            // The finally block frees the cursor even when a column lookup or a conversion throws.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Released here rather than at the end of call(), so the bound query survives repeated
        // calls.
        this.sqlQuery.release();
    }
}
