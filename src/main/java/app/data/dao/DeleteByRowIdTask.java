package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import b4.e0_2;
import b4.t_2;

import java.util.concurrent.Callable;

public final class DeleteByRowIdTask implements Callable<Void> {
    public final ChannelDaoImpl dao;

    public final int id;

    public DeleteByRowIdTask(ChannelDaoImpl channelDaoImpl, int id) {
        this.dao = channelDaoImpl;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() throws Exception {
        ChannelDaoImpl channelDaoImpl = this.dao;
        e0_2 sharedSQLiteStatement = channelDaoImpl.deleteStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.a();
        // SQLite bind positions start at 1, and this statement has one parameter.
        acquire.bindLong(1, this.id);
        t_2 roomDatabase = channelDaoImpl.database;
        roomDatabase.c();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.r();
        } finally {
            roomDatabase.m();
            sharedSQLiteStatement.c(acquire);
        }
        return null;
    }
}
