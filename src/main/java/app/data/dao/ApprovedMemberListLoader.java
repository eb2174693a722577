/*
 * Runs a prepared Room query of contact rows on demand and maps each row into an EntityContact.
 * The owning ContactDaoImpl supplies both the database and its DateConverter. The query is handed
 * in at construction, left bound across calls, and returned to Room's pool only in finalize, so
 * call() can run more than once. Column indexes are resolved once per call, rows are read in
 * cursor order, and the cursor is closed in finally even when mapping throws.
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
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ApprovedMemberListLoader implements Callable<List<EntityContact>> {
    public final ContactDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ApprovedMemberListLoader(ContactDaoImpl contactDaoImpl_1, RoomSQLiteQuery _statement) {
        this.dao = contactDaoImpl_1;
        this.statement = _statement;
    }

    @Override
    public List<EntityContact> call() throws Exception {
        RoomDatabase appDatabase0 = this.dao.database;
        DateConverter converters = this.dao.converters;
        Cursor query = DBUtil.query(appDatabase0, this.statement, false);
        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column, so the
            // SELECT must return all twelve names.
            int userIdColumn = CursorUtil.getColumnIndexOrThrow(query, "user_id");
            int isApprove = CursorUtil.getColumnIndexOrThrow(query, "is_approve");
            int isImport = CursorUtil.getColumnIndexOrThrow(query, "is_import");
            int isDelete = CursorUtil.getColumnIndexOrThrow(query, "is_delete");
            int approveAt = CursorUtil.getColumnIndexOrThrow(query, "approve_at");
            int createdAt = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int phone = CursorUtil.getColumnIndexOrThrow(query, "phone");
            int nickname = CursorUtil.getColumnIndexOrThrow(query, "nickname");
            int avatarUrl = CursorUtil.getColumnIndexOrThrow(query, "avatar_url");
            int isOnline = CursorUtil.getColumnIndexOrThrow(query, "is_online");
            int username = CursorUtil.getColumnIndexOrThrow(query, "username");
            int userType = CursorUtil.getColumnIndexOrThrow(query, "user_type");
            // The list is presized to the row count; an empty result yields an empty list, never
            // null.
            List<EntityContact> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                int userId3 = query.getInt(userIdColumn);
                int isApprove3 = query.getInt(isApprove);
                int isImport3 = query.getInt(isImport);
                int isDelete3 = query.getInt(isDelete);
                // SQL NULL becomes a null Long rather than 0, so the converter can return a null
                // Date.
                Long approveAt_1 = query.isNull(approveAt) ? null : Long.valueOf(query.getLong(approveAt));
                // getClass() only forces a NullPointerException when the dao's converter is null;
                // the conversion itself goes through the static method.
                converters.getClass();
                Date approveAt3 = DateConverter.fromTimestamp(approveAt_1);
                // approveAt_1 is reused to carry the created_at timestamp once the approval date
                // has been converted.
                if (query.isNull(createdAt)) {
                    approveAt_1 = null;
                } else {
                    approveAt_1 = Long.valueOf(query.getLong(createdAt));
                }
                Date createdAt2 = DateConverter.fromTimestamp(approveAt_1);
                String phone2 = query.isNull(phone) ? null : query.getString(phone);
                String nickname2 = query.isNull(nickname) ? null : query.getString(nickname);
                String avatarUrl2 = query.isNull(avatarUrl) ? null : query.getString(avatarUrl);
                int isOnline_1 = query.getInt(isOnline);
                String username_1 = query.isNull(username) ? null : query.getString(username);
                // user_type is read inline as the last constructor argument, and the integer flags
                // are passed as raw ints.
                arrayList.add(new EntityContact(userId3, isApprove3, isImport3, isDelete3, approveAt3, createdAt2, phone2, nickname2, avatarUrl2, isOnline_1, username_1, query.getInt(userType)));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // The query goes back to Room's shared pool only when the loader is garbage-collected, so
        // it stays held for the loader's lifetime.
        this.statement.release();
    }
}
