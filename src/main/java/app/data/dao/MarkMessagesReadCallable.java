/*
 * Sets is_read to 1 on every Messages row whose id is in the list, compiling an IN clause with one
 * placeholder per id and executing it inside a transaction; call returns null.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

public final class MarkMessagesReadCallable implements Callable {
    public final MessageDaoImpl dao;
    public final List ids;

    public MarkMessagesReadCallable(MessageDaoImpl dao, List ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder builder = new StringBuilder("UPDATE Messages SET is_read = 1 WHERE id IN (");
        List ids = this.ids;
        // For ids [5, 8] the SQL becomes UPDATE Messages SET is_read = 1 WHERE id IN (?,?), with 5
        // bound at index 1 and 8 at index 2.
        StringUtil.appendPlaceholders(builder, ids.size());
        String sql = builder.append(")").toString();
        MessageDaoImpl dao = this.dao;
        SupportSQLiteStatement statement = dao.database.compileStatement(sql);
        int index = 1;
        for (Long id : (List<Long>) ids) {
            // A null id is bound as NULL and matches no row.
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
            // Skipped if executeUpdateDelete throws, in which case endTransaction rolls the update
            // back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return null;
    }
}
