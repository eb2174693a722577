/*
 * Deletes reply_messages_cache rows whose id is in the given list. One placeholder per id is built
 * when call() runs, and the delete executes inside a transaction. Ids bind as longs from index 1
 * in list order, and null entries bind SQL NULL.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteReplyMessagesByIds implements Callable<Void> {
    public final ReplyMessagesCacheDaoImpl replyMessagesDao;
    public final List ids;

    public DeleteReplyMessagesByIds(ReplyMessagesCacheDaoImpl replyMessagesCacheDaoImpl, List list) {
        this.replyMessagesDao = replyMessagesCacheDaoImpl;
        this.ids = list;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() throws Exception {
        StringBuilder builder = new StringBuilder("DELETE FROM reply_messages_cache WHERE id IN (");
        int size = this.ids.size();
        // With ids [5, 8] the SQL becomes DELETE FROM reply_messages_cache WHERE id IN (?,?), with
        // 5 bound at index 1 and 8 at index 2.
        StringUtil.appendPlaceholders(builder, size);
        String sql = builder.append(")").toString();
        ReplyMessagesCacheDaoImpl replyMessagesCacheDaoImpl = this.replyMessagesDao;
        SupportSQLiteStatement compileStatement = replyMessagesCacheDaoImpl.database.compileStatement(sql);
        Iterator it = this.ids.iterator();
        int i = 1;
        while (it.hasNext()) {
            // Elements are read as Long, so any other element type throws ClassCastException here.
            Long id = (Long) it.next();
            if (id == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, id.longValue());
            }
            i++;
        }
        RoomDatabase roomDatabase = replyMessagesCacheDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            // Marks success so that endTransaction commits instead of rolling back.
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
