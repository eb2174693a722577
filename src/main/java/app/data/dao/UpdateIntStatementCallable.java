/*
 * Runs the sticker DAO's shared stickerPackDeleteQuery statement with this callable's int id bound
 * to its first placeholder, inside a transaction. Afterwards the statement is handed back to the
 * shared statement pool.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateIntStatementCallable implements Callable<Unit> {

    public final int id;


    public final StickerDaoImpl owner;

    public UpdateIntStatementCallable(StickerDaoImpl stickerDaoImpl, int i) {
        this.owner = stickerDaoImpl;
        this.id = i;
    }


    @Override
    public final Unit call() throws Exception {
        StickerDaoImpl stickerDaoImpl = this.owner;
        SharedSQLiteStatement sharedSQLiteStatement = stickerDaoImpl.stickerPackDeleteQuery;
        // acquire() must be paired with the release in the finally below, or the shared statement
        // stays checked out.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();

        // The int id is widened to a long for binding.
        acquire.bindLong(1, (long) this.id);
        RoomDatabase roomDatabase = stickerDaoImpl.database;

        roomDatabase.beginTransaction();
        try {
            // The count of affected rows is not used.
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
            // Released after the transaction ends, on every path, so the next caller can acquire
            // the statement again.
            sharedSQLiteStatement.release(acquire);
        }
    }
}
