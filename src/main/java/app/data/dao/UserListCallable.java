/*
 * Maps each row of a contact query to an EntityContact and returns them in cursor order. The
 * is_approve, is_import, is_delete, is_online and user_type columns are kept as raw ints rather
 * than booleans. approve_at and created_at go through DateConverter. No transaction is opened, and
 * the query is released to Room when the callable is finalized.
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


public final class UserListCallable implements Callable<List<? extends EntityContact>> {
    public final RoomSQLiteQuery query;
    public final ContactDaoImpl dao;

    public UserListCallable(ContactDaoImpl contactDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = contactDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        // The query returns to Room's pool only after this object is collected, so repeated call()
        // runs stay valid.
        this.query.release();
    }

    @Override
    public final List<EntityContact> call() throws Exception {
        ContactDaoImpl contactDao = this.dao;
        RoomDatabase database = contactDao.database;
        DateConverter __converters = contactDao.converters;
        // Opened before the try; a failing query leaves nothing to close.
        Cursor _cursor = DBUtil.query(database, this.query, false);
        List<EntityContact> _result;
        try {
            // Every listed column must be present or getColumnIndexOrThrow throws; extra columns
            // are ignored.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfIsApprove = CursorUtil.getColumnIndexOrThrow(_cursor, "is_approve");
            int _cursorIndexOfIsImport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_import");
            int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
            int _cursorIndexOfApproveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "approve_at");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
            int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
            int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
            // Sized to the row count; an empty result gives an empty list.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                // These flag columns stay as ints: is_approve 1 stays 1, and a NULL reads as 0.
                int _tmpIsApprove = _cursor.getInt(_cursorIndexOfIsApprove);
                int _tmpIsImport = _cursor.getInt(_cursorIndexOfIsImport);
                int _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
                Long _tmpApproveAtTimestamp = _cursor.isNull(_cursorIndexOfApproveAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfApproveAt));
                // getClass() only checks that the converter is non-null before the static toDate
                // calls. A NULL approve_at is passed on as null.
                __converters.getClass();
                Date _tmpApproveAt = DateConverter.toDate(_tmpApproveAtTimestamp);
                // created_at goes through the same null-preserving read before conversion.
                Date _tmpCreatedAt = DateConverter.toDate(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt)));
                // Text columns keep NULL as null, not as an empty string.
                String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
                String _tmpNickname = _cursor.isNull(_cursorIndexOfNickname) ? null : _cursor.getString(_cursorIndexOfNickname);
                String _tmpAvatarUrl = _cursor.isNull(_cursorIndexOfAvatarUrl) ? null : _cursor.getString(_cursorIndexOfAvatarUrl);
                int _tmpIsOnline = _cursor.getInt(_cursorIndexOfIsOnline);
                String _tmpUsername = _cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername);
                // user_type is passed to the entity as the stored int.
                int _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
                EntityContact _item = new EntityContact(_tmpUserId, _tmpIsApprove, _tmpIsImport, _tmpIsDelete, _tmpApproveAt, _tmpCreatedAt, _tmpPhone, _tmpNickname, _tmpAvatarUrl, _tmpIsOnline, _tmpUsername, _tmpUserType);
                _result.add(_item);
            }
        } finally {
            // The cursor is closed even if a row fails to map.
            _cursor.close();
        }
        return _result;
    }
}
