/*
 * Sets is_approve to one value for a list of contacts in a single UPDATE. call builds the SQL with
 * one placeholder per user id, binds the flag and then the ids, and runs the statement inside a
 * transaction before returning null.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;


import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;

public final class UpdateContactApprovalCallable implements Callable {
    public final int isApprove;
    public final List userIds;
    public final ContactDaoImpl dao;

    public UpdateContactApprovalCallable(final ContactDaoImpl dao, final List userIds, final int isApprove) {
        this.dao = dao;
        this.userIds = userIds;
        this.isApprove = isApprove;
    }

    @Override
    public final Object call() throws Exception {
        final StringBuilder builder = new StringBuilder("UPDATE contacts SET is_approve = ? WHERE user_id in (");
        // The statement is compiled fresh on each call because the placeholder count follows the
        // list. e.g. ids [5, 7] give in (?,?), with 5 bound at index 2 and 7 at index 3.
        StringUtil.appendPlaceholders(builder, this.userIds.size());
        final String sql = builder.append(")").toString();
        final RoomDatabase database = this.dao.database;
        final SupportSQLiteStatement statement = database.compileStatement(sql);
        statement.bindLong(1, (long)this.isApprove);
        // The user ids are bound after the approval flag, starting at index 2.
        int index = 2;
        // Elements are cast to Integer, so a list holding any other type throws
        // ClassCastException.
        for (final Integer userId : (List<Integer>)this.userIds) {
            // A null id is bound as NULL, which IN never matches.
            if (userId == null) {
                statement.bindNull(index);
            }
            else {
                statement.bindLong(index, (long)userId);
            }
            ++index;
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the update back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
        return null;
    }
}
