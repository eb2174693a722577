package app.data.dao;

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
        StringBuilder builder = a2.b_2.c("DELETE FROM reply_messages_cache WHERE id IN (");
        int size = this.ids.size();
        ug.b_2.h(size, builder);
        String sql = builder.append(")").toString();
        ReplyMessagesCacheDaoImpl replyMessagesCacheDaoImpl = this.replyMessagesDao;
        SupportSQLiteStatement compileStatement = replyMessagesCacheDaoImpl.database.e(sql);
        // There is no fixed leading parameter, so binding starts at position 1. Ids [4, 8, 15]
        // take positions 1, 2 and 3.
        Iterator it = this.ids.iterator();
        int i = 1;
        while (it.hasNext()) {
            // Each element is cast to Long. An element of another type throws ClassCastException
            // here, before the delete runs.
            Long id = (Long) it.next();
            // A null id binds SQL NULL, which matches no id under IN.
            if (id == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, id.longValue());
            }
            i++;
        }
        b4.t_2 roomDatabase = replyMessagesCacheDaoImpl.database;
        roomDatabase.c();
        try {
            compileStatement.executeUpdateDelete();
            // r() runs only after a successful delete. m() in finally runs either way.
            roomDatabase.r();
            return null;
        } finally {
            roomDatabase.m();
        }
    }
}
