/*
 * Runs a prepared query of contact rows and turns each row into an EntityContact, using
 * ContactDaoImpl's database and DateConverter. The query is given at construction, stays bound
 * across calls, and is released to Room's pool only in finalize. Column indexes are resolved once,
 * then an endless loop reads rows until the cursor runs out and returns the list from inside the
 * loop. The finally block closes the cursor on both the normal return and any exception.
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

public final class MemberListLoader implements Callable<List<EntityContact>> {
    public final ContactDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public MemberListLoader(ContactDaoImpl contactDaoImpl_1, RoomSQLiteQuery _statement) {
        this.dao = contactDaoImpl_1;
        this.statement = _statement;
    }

    @Override
    public List<EntityContact> call() throws Exception {
        RoomDatabase appDatabase0 = this.dao.database;
        DateConverter converters1 = this.dao.converters;
        Cursor query1 = DBUtil.query(appDatabase0, this.statement, false);
        try {
            // Each lookup throws IllegalArgumentException if the query omits that column name.
            int userId2 = CursorUtil.getColumnIndexOrThrow(query1, "user_id");
            int isApprove2 = CursorUtil.getColumnIndexOrThrow(query1, "is_approve");
            int isImport2 = CursorUtil.getColumnIndexOrThrow(query1, "is_import");
            int isDelete2 = CursorUtil.getColumnIndexOrThrow(query1, "is_delete");
            int approveAt2 = CursorUtil.getColumnIndexOrThrow(query1, "approve_at");
            int createdAt2 = CursorUtil.getColumnIndexOrThrow(query1, "created_at");
            int user_phone2 = CursorUtil.getColumnIndexOrThrow(query1, "phone");
            int user_nickname2 = CursorUtil.getColumnIndexOrThrow(query1, "nickname");
            int user_avatarUrl2 = CursorUtil.getColumnIndexOrThrow(query1, "avatar_url");
            int user_isOnline2 = CursorUtil.getColumnIndexOrThrow(query1, "is_online");
            int user_username2 = CursorUtil.getColumnIndexOrThrow(query1, "username");
            int user_user_type2 = CursorUtil.getColumnIndexOrThrow(query1, "user_type");
            // The list is presized from the row count; an empty result returns an empty list.
            List<EntityContact> arrayList1 = new ArrayList<>(query1.getCount());
            // The loop has no other exit: a failed moveToNext returns the list, and the finally
            // block still closes the cursor.
            while (true) {
                // The value is reset to null on every pass, so an approval date never carries over
                // from the previous row.
                Date approveAt3 = null;
                if (query1.moveToNext()) {
                    int user_userId3 = query1.getInt(userId2);
                    int user_isApprove3 = query1.getInt(isApprove2);
                    int user_isImport3 = query1.getInt(isImport2);
                    int user_isDelete3 = query1.getInt(isDelete2);
                    // A NULL approve_at gives a null Long and therefore a null Date, not a date
                    // built from 0.
                    Long approveAt4 = query1.isNull(approveAt2) ? null : Long.valueOf(query1.getLong(approveAt2));
                    // getClass() throws only when the dao's converter field is null; conversion is
                    // done by the static method.
                    converters1.getClass();
                    approveAt3 = DateConverter.fromTimestamp(approveAt4);
                    // The approval date is copied out before approveAt4 is reused.
                    Date user_approveAt3 = approveAt3;
                    // approveAt4 now carries created_at; e.g. approve_at NULL and created_at 1000
                    // give a null approval date and a created date built from 1000.
                    if (query1.isNull(createdAt2)) {
                        approveAt4 = null;
                    } else {
                        approveAt4 = Long.valueOf(query1.getLong(createdAt2));
                    }
                    Date user_createdAt3 = DateConverter.fromTimestamp(approveAt4);
                    String user_user_phone3 = query1.isNull(user_phone2) ? null : query1.getString(user_phone2);
                    String user_user_nickname3 = query1.isNull(user_nickname2) ? null : query1.getString(user_nickname2);
                    String user_user_avatarUrl3 = query1.isNull(user_avatarUrl2) ? null : query1.getString(user_avatarUrl2);
                    int user_user_isOnline3 = query1.getInt(user_isOnline2);
                    String user_user_username3 = query1.isNull(user_username2) ? null : query1.getString(user_username2);
                    // user_type is read inline as the final constructor argument.
                    arrayList1.add(new EntityContact(user_userId3, user_isApprove3, user_isImport3, user_isDelete3, user_approveAt3, user_createdAt3, user_user_phone3, user_user_nickname3, user_user_avatarUrl3, user_user_isOnline3, user_user_username3, query1.getInt(user_user_type2)));
                } else {
                    return arrayList1;
                }
            }
        } finally {
            query1.close();
        }
    }

    @Override
    public final void finalize() {
        // The bound query stays with the loader until garbage collection returns it to Room's
        // pool.
        this.statement.release();
    }
}
