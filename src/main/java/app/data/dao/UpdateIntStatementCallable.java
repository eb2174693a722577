package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import b4.e0_2;
import b4.t_2;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateIntStatementCallable implements Callable<Unit> {

    /**
     * Bound as a long at placeholder 1; an int widens without loss.
     */
    public final int id;


    public final StickerDaoImpl owner;

    public UpdateIntStatementCallable(StickerDaoImpl stickerDaoImpl, int i) {
        this.owner = stickerDaoImpl;
        this.id = i;
    }


    @Override
    public final Unit call() throws Exception {
        StickerDaoImpl stickerDaoImpl = this.owner;
        e0_2 sharedSQLiteStatement = stickerDaoImpl.stickerPackDeleteQuery;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.a();

        // Only placeholder 1 is bound here, and it is bound before the transaction opens.
        acquire.bindLong(1, (long) this.id);
        t_2 roomDatabase = stickerDaoImpl.database;

        roomDatabase.c();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.r();
            return null;
        } finally {
            roomDatabase.m();
            // Runs after m() inside finally, so the statement is handed back even when
            // executeUpdateDelete throws.
            sharedSQLiteStatement.c(acquire);
        }
    }
}
