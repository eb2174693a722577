/*
 * Reads the rows of a contact query into EntityContact objects, using the same column names that
 * ContactInsertAdapter writes. Column indexes are resolved by name once, and each row is decoded
 * with nullable text and timestamp columns becoming null. The cursor is closed in finally. Unlike
 * the channel queries, the approve, import, delete and online columns are passed on as raw ints
 * rather than booleans. The query object is held until finalization releases it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityContact;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.converter.DateConverter;

public final class ContactListQuery implements Callable<List<EntityContact>> {
    public final RoomSQLiteQuery roomSql;
    public final ContactDaoImpl dao;

    public ContactListQuery(final ContactDaoImpl daoImpl, final RoomSQLiteQuery sql) {
        this.dao = daoImpl;
        this.roomSql = sql;
    }

    @Override
    public List<EntityContact> call() throws Exception {
        final RoomDatabase database = this.dao.database;
        final DateConverter dateConverter = this.dao.converters;
        // A single SELECT is run here, with no explicit transaction around it.
        final Cursor query = DBUtil.query(database, roomSql, false);
        try {
            // Each lookup throws if its column is missing from the result, so the query has to
            // select all twelve columns.
            final int userIdIndex = CursorUtil.getColumnIndexOrThrow(query, "user_id");
            final int isApproveIndex = CursorUtil.getColumnIndexOrThrow(query, "is_approve");
            final int isImportIndex = CursorUtil.getColumnIndexOrThrow(query, "is_import");
            final int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(query, "is_delete");
            final int approveAtIndex = CursorUtil.getColumnIndexOrThrow(query, "approve_at");
            final int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            final int phoneIndex = CursorUtil.getColumnIndexOrThrow(query, "phone");
            final int nicknameIndex = CursorUtil.getColumnIndexOrThrow(query, "nickname");
            final int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "avatar_url");
            final int isOnlineIndex = CursorUtil.getColumnIndexOrThrow(query, "is_online");
            final int usernameIndex = CursorUtil.getColumnIndexOrThrow(query, "username");
            final int userTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "user_type");
            // The list is sized to the row count; an empty result gives an empty list.
            final ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                final int userId = query.getInt(userIdIndex);
                // These stay ints, so a stored value such as 2 reaches the entity unchanged
                // instead of being collapsed to true.
                final int isApprove = query.getInt(isApproveIndex);
                final int isImport = query.getInt(isImportIndex);
                final int isDelete = query.getInt(isDeleteIndex);
                Long approveAtMillis;
                if (query.isNull(approveAtIndex)) {
                    approveAtMillis = null;
                }
                else {
                    approveAtMillis = query.getLong(approveAtIndex);
                }
                // getClass() only null-checks the converter field; fromTimestamp is static and
                // receives null for a NULL column.
                dateConverter.getClass();
                final Date approveAt = DateConverter.fromTimestamp(approveAtMillis);
                // This does the same null-to-null conversion as approve_at, written as a single
                // conditional expression.
                final Date createdAt = DateConverter.fromTimestamp(query.isNull(createdAtIndex) ? null : Long.valueOf(query.getLong(createdAtIndex)));
                String phone;
                if (query.isNull(phoneIndex)) {
                    phone = null;
                }
                else {
                    phone = query.getString(phoneIndex);
                }
                String nickname;
                if (query.isNull(nicknameIndex)) {
                    nickname = null;
                }
                else {
                    nickname = query.getString(nicknameIndex);
                }
                String avatarUrl;
                if (query.isNull(avatarUrlIndex)) {
                    avatarUrl = null;
                }
                else {
                    avatarUrl = query.getString(avatarUrlIndex);
                }
                final int isOnline = query.getInt(isOnlineIndex);
                String username;
                if (query.isNull(usernameIndex)) {
                    username = null;
                }
                else {
                    username = query.getString(usernameIndex);
                }
                // The argument order mirrors the insert adapter's column order, from user_id first
                // to user_type last.
                list.add(new EntityContact(userId, isApprove, isImport, isDelete, approveAt, createdAt, phone, nickname, avatarUrl, isOnline, username, query.getInt(userTypeIndex)));
            }
            return list;
        }
        finally {
            // The finally block closes the cursor even if a column lookup or a conversion throws.
            query.close();
        }
    }

    /**
     * Returns the query object to Room's pool only when this callable is collected.
     */
    public void finalize() {
        this.roomSql.release();
    }
}
