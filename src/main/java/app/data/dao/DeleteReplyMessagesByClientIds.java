/*
 * Deletes cached reply messages of one channel whose client message ids appear in the given list.
 * The SQL is built at call time with one placeholder per list entry. The channel id is bound first
 * and the ids after it, and the delete runs inside a database transaction that commits only if the
 * statement completes.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteReplyMessagesByClientIds implements Callable<Void> {
    public final ReplyMessagesCacheDaoImpl replyMessagesDao;
    public final List clientMessageIds;
    public final int channelId;

    public DeleteReplyMessagesByClientIds(ReplyMessagesCacheDaoImpl replyMessagesCacheDaoImpl, List list, int i) {
        this.replyMessagesDao = replyMessagesCacheDaoImpl;
        this.clientMessageIds = list;
        this.channelId = i;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() throws Exception {
        StringBuilder builder = new StringBuilder("DELETE FROM reply_messages_cache WHERE channel_id = ? AND client_message_id IN (");
        int size = this.clientMessageIds.size();
        // For three ids this appends ?,?,? so the statement ends with IN (?,?,?); an empty list
        // appends no placeholders.
        StringUtil.appendPlaceholders(builder, size);
        String sql = builder.append(")").toString();
        ReplyMessagesCacheDaoImpl replyMessagesCacheDaoImpl = this.replyMessagesDao;
        SupportSQLiteStatement compileStatement = replyMessagesCacheDaoImpl.database.compileStatement(sql);
        compileStatement.bindLong(1, this.channelId);
        // Index 1 holds the channel id, so list entries bind from index 2 on. A null entry binds
        // SQL NULL, which matches no row in an IN list.
        int i = 2;
        for (String str : (List<String>) this.clientMessageIds) {
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        RoomDatabase roomDatabase = replyMessagesCacheDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            // Without this call, endTransaction would roll the delete back.
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
