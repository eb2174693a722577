/*
 * Sets is_deleted to a given flag on the messages of one channel whose client_message_id is in a
 * list. The IN clause is built to the list's length, and the update runs in a transaction.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

public final class MarkMessagesDeletedCallable implements Callable {
    public final MessageDaoImpl2 dao;
    public final boolean isDeleted;
    public final int channelId;
    public final List messageIds;

    public MarkMessagesDeletedCallable(MessageDaoImpl2 messageDaoImpl2, List list, boolean z, int i) {
        this.dao = messageDaoImpl2;
        this.isDeleted = z;
        this.channelId = i;
        this.messageIds = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // appendPlaceholders adds one comma-separated placeholder per id; the statement is
        // compiled on every call because the count varies.
        StringBuilder sbNewBuilder = new StringBuilder("UPDATE Messages SET is_deleted = ? WHERE channel_id = ? AND client_message_id IN (");
        int size = this.messageIds.size();
        StringUtil.appendPlaceholders(sbNewBuilder, size);
        sbNewBuilder.append(")");
        String string = sbNewBuilder.toString();
        MessageDaoImpl2 messageDaoImpl2 = this.dao;
        SupportSQLiteStatement supportSQLiteStatementCompileStatement = messageDaoImpl2.database.compileStatement(string);
        // Parameter order is fixed by the SQL: 1 is is_deleted as 1 or 0, 2 is channel_id, and the
        // ids start at 3, so two ids take positions 3 and 4.
        supportSQLiteStatementCompileStatement.bindLong(1, this.isDeleted ? 1L : 0L);
        supportSQLiteStatementCompileStatement.bindLong(2, this.channelId);
        int i = 3;
        for (String str : (List<String>) this.messageIds) {
            // A null id is bound as NULL and cannot match any row, since NULL never compares
            // equal.
            if (str == null) {
                supportSQLiteStatementCompileStatement.bindNull(i);
            } else {
                supportSQLiteStatementCompileStatement.bindString(i, str);
            }
            i++;
        }
        RoomDatabase roomDatabase = messageDaoImpl2.database;
        // If setTransactionSuccessful is not reached, endTransaction rolls back, so a failed
        // update leaves no partial change.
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
