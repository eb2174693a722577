/*
 * Reads a contact query into EntityContact objects, one per row in cursor order. The integer flag
 * columns are copied as ints and the two timestamps are turned into Dates by DateConverter. No
 * transaction is opened, and the query is only released back to Room when this callable is
 * finalized.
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
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;


public final class UserRowsCallable implements Callable<List<? extends EntityContact>> {

    public final RoomSQLiteQuery query;

    public final ContactDaoImpl dao;


    public UserRowsCallable(ContactDaoImpl contactDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = contactDaoImpl;
        this.query = roomSQLiteQuery;
    }


    @Override
    public final void finalize() {
        // Releasing the query after collection lets call() be invoked any number of times before
        // then.
        this.query.release();
    }


    @Override
    public final List<EntityContact> call() throws Exception {

        ContactDaoImpl contactDaoImpl = this.dao;
        RoomDatabase roomDatabase = contactDaoImpl.database;
        DateConverter dateConverter = contactDaoImpl.converters;
        // The cursor is created before the try, so the finally only has a cursor to close once the
        // query has succeeded.
        Cursor c = DBUtil.query(roomDatabase, query, false);

        try {
            // Each lookup throws if the result lacks the column; the query may list the columns in
            // any order.
            int cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(c, "user_id");
            int cursorIndexOfIsApprove = CursorUtil.getColumnIndexOrThrow(c, "is_approve");
            int cursorIndexOfIsImport = CursorUtil.getColumnIndexOrThrow(c, "is_import");
            int cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(c, "is_delete");
            int cursorIndexOfApproveAt = CursorUtil.getColumnIndexOrThrow(c, "approve_at");
            int cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(c, "created_at");
            int cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(c, "phone");
            int cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(c, "nickname");
            int cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(c, "avatar_url");
            int cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(c, "is_online");
            int cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(c, "username");
            int cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(c, "user_type");
            // Capacity is the row count; with no rows the method returns an empty list.
            List<EntityContact> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                int userId = c.getInt(cursorIndexOfUserId);
                // Flags remain raw ints, so a value of 2 is kept as 2, and NULL reads as 0.
                int isApprove = c.getInt(cursorIndexOfIsApprove);
                int isImport = c.getInt(cursorIndexOfIsImport);
                int isDelete = c.getInt(cursorIndexOfIsDelete);
                Long approveAtTimestamp = c.isNull(cursorIndexOfApproveAt) ? null : Long.valueOf(c.getLong(cursorIndexOfApproveAt));
                // Fails with NullPointerException if the DAO's converter is missing; toDate is
                // invoked statically.
                dateConverter.getClass();
                Date _tmpApproveAt = DateConverter.toDate(approveAtTimestamp);
                // A NULL created_at is kept as a null Long before conversion, not read as 0.
                Long createdAtTimestamp = c.isNull(cursorIndexOfCreatedAt) ? null : Long.valueOf(c.getLong(cursorIndexOfCreatedAt));
                Date tmpCreatedAt = DateConverter.toDate(createdAtTimestamp);

                // NULL text values stay null.
                String phone = c.isNull(cursorIndexOfPhone) ? null : c.getString(cursorIndexOfPhone);
                String nickname = c.isNull(cursorIndexOfNickname) ? null : c.getString(cursorIndexOfNickname);
                String avatarUrl = c.isNull(cursorIndexOfAvatarUrl) ? null : c.getString(cursorIndexOfAvatarUrl);
                int isOnline = c.getInt(cursorIndexOfIsOnline);
                String username = c.isNull(cursorIndexOfUsername) ? null : c.getString(cursorIndexOfUsername);
                int userType = c.getInt(cursorIndexOfUserType);

                EntityContact item = new EntityContact(userId, isApprove, isImport, isDelete, _tmpApproveAt, tmpCreatedAt, phone, nickname, avatarUrl, isOnline, username, userType);
                result.add(item);
            }
            // The list is returned from inside the try; the finally still closes the cursor
            // afterwards.
            return result;
        } finally {
            c.close();
        }
    }
}
