/*
 * Deletes the Messages rows whose id is in the given list. It builds the IN clause with one
 * placeholder per element, binds the ids in list order and runs the delete inside a transaction,
 * then returns null.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteMessagesByIdsCallable implements Callable {
    public final MessageDaoImpl dao;
    public final List ids;

    public DeleteMessagesByIdsCallable(MessageDaoImpl dao, List ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder builder = new StringBuilder("DELETE FROM Messages WHERE id IN (");
        List ids = this.ids;
        // Example: three ids produce DELETE FROM Messages WHERE id IN (?,?,?), with the ids bound
        // at indexes 1 to 3 in list order.
        StringUtil.appendPlaceholders(builder, ids.size());
        String sql = builder.append(")").toString();
        MessageDaoImpl dao = this.dao;
        SupportSQLiteStatement statement = dao.database.compileStatement(sql);
        int index = 1;
        for (Long id : (List<Long>) ids) {
            // A null element is bound as NULL, which no id compares equal to, so it deletes
            // nothing.
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id);
            }
            index++;
        }
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // If executeUpdateDelete throws, this line is skipped and endTransaction rolls the
            // delete back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return null;
    }
}
