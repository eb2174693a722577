/*
 * Runs a caller-supplied Room query against the contact DAO's database and maps every cursor row
 * to an EntityContact, returning an untyped ArrayList. All columns are located by name before the
 * loop. The cursor is closed in a finally block, and the query is released only when this object
 * is finalized.
 */
package app.data.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.data.converter.DateConverter;
import app.entity.EntityContact;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ChannelUserListCallable implements Callable {
    public final ContactDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ChannelUserListCallable(ContactDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ContactDaoImpl dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        Cursor s = DBUtil.query(roomDatabase, this.statement, false);
        try {
            // Twelve columns are required; a missing name throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(s, "user_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(s, "is_approve");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(s, "is_import");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(s, "is_delete");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(s, "approve_at");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(s, "created_at");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(s, "phone");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(s, "nickname");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(s, "avatar_url");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(s, "is_online");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(s, "username");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(s, "user_type");
            ArrayList arrayList = new ArrayList(s.getCount());
            while (s.moveToNext()) {
                int i = s.getInt(columnIndexOrThrow);
                // is_approve, is_import, is_delete, is_online and user_type are passed on as raw
                // ints, not turned into booleans, so a stored 2 arrives as 2. approve_at and
                // created_at go through DateConverter.toDate, with null for NULL. phone, nickname,
                // avatar_url and username stay null when NULL.
                arrayList.add(new EntityContact(i, s.getInt(columnIndexOrThrow2), s.getInt(columnIndexOrThrow3), s.getInt(columnIndexOrThrow4), DateConverter.toDate(s.isNull(columnIndexOrThrow5) ? null : Long.valueOf(s.getLong(columnIndexOrThrow5))), DateConverter.toDate(s.isNull(columnIndexOrThrow6) ? null : Long.valueOf(s.getLong(columnIndexOrThrow6))), s.isNull(columnIndexOrThrow7) ? null : s.getString(columnIndexOrThrow7), s.isNull(columnIndexOrThrow8) ? null : s.getString(columnIndexOrThrow8), s.isNull(columnIndexOrThrow9) ? null : s.getString(columnIndexOrThrow9), s.getInt(columnIndexOrThrow10), s.isNull(columnIndexOrThrow11) ? null : s.getString(columnIndexOrThrow11), s.getInt(columnIndexOrThrow12)));
            }
            return arrayList;
        } finally {
            s.close();
        }
    }

    @Override
    public final void finalize() {
        // Hands the query back to Room's pool when the callable is collected.
        this.statement.release();
    }
}
