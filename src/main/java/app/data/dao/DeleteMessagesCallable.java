/*
 * Deletes the messages of one channel whose client_message_id is in a given list. The IN clause is
 * built to match the list size, and the delete runs inside a transaction.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteMessagesCallable implements Callable {
    public final MessageDaoImpl2 dao;
    public final int channelId;
    public final List messageIds;

    public DeleteMessagesCallable(MessageDaoImpl2 messageDaoImpl2, List list, int i) {
        this.dao = messageDaoImpl2;
        this.channelId = i;
        this.messageIds = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // The IN list is built at call time because its length varies; appendPlaceholders writes
        // one comma-separated placeholder per id, so three ids give "(?,?,?)".
        StringBuilder sbNewBuilder = new StringBuilder("DELETE FROM Messages WHERE channel_id = ? AND client_message_id IN (");
        int size = this.messageIds.size();
        StringUtil.appendPlaceholders(sbNewBuilder, size);
        sbNewBuilder.append(")");
        String string = sbNewBuilder.toString();
        MessageDaoImpl2 messageDaoImpl2 = this.dao;
        SupportSQLiteStatement supportSQLiteStatementCompileStatement = messageDaoImpl2.database.compileStatement(string);
        supportSQLiteStatementCompileStatement.bindLong(1, this.channelId);
        // Position 1 holds channel_id, so the ids fill positions 2 onward; with three ids they
        // take 2, 3 and 4.
        int i = 2;
        for (String str : (List<String>) this.messageIds) {
            // A null id is bound as NULL, which never compares equal to a stored value in SQL, so
            // it matches no row.
            if (str == null) {
                supportSQLiteStatementCompileStatement.bindNull(i);
            } else {
                supportSQLiteStatementCompileStatement.bindString(i, str);
            }
            i++;
        }
        RoomDatabase roomDatabase = messageDaoImpl2.database;
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        roomDatabase.beginTransaction();
        try {
            supportSQLiteStatementCompileStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
