/*
 * Data access for the health_card table on one VelroTroDatabase. insertAll writes synchronously
 * through an insertion adapter inside a transaction, while deleteAll defers its work to a
 * DeleteAllCall wrapped in a Completable. Both read methods issue the same SELECT: observeAll as a
 * Flowable that re-runs when health_card changes, and get as a one-shot Single.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.List;

import app.data.converter.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.ArrayList;

public final class HealthCardDao implements UnreadDao {
    public final RoomDatabase database;
    public final HealthCardInsertAdapter insertAdapter;
    public final DeleteAllHealthCardsStatement updateAdapter;
    public final DateConverter converter = new DateConverter();

    public HealthCardDao(VelroTroDatabase database) {
        this.database = database;
        this.insertAdapter = new HealthCardInsertAdapter(this, database);
        this.updateAdapter = new DeleteAllHealthCardsStatement(database);
    }

    @Override
    public final Completable deleteAll() {
        DeleteAllCall deleteAllCall = new DeleteAllCall(this);
        // fromCallable defers the delete until subscription and runs it again for each subscriber.
        return Completable.fromCallable(deleteAllCall);
    }

    @Override
    public final List insertAll(ArrayList list) {
        // Room throws here if a suspending transaction is already active.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        List result;
        try {
            // Ids come back in list order; any failure skips setTransactionSuccessful, so no row
            // of the batch is kept.
            result = this.insertAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return result;
    }

    @Override
    public final Flowable observeAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM health_card", 0);
        String[] tables = new String[]{"health_card"};
        HealthCardQueryCall callable = new HealthCardQueryCall(this, query);
        // The tables array is what Room's invalidation tracker watches; any write to health_card
        // makes the Flowable query again.
        return RxRoom.createFlowable(this.database, false, tables, callable);
    }

    @Override
    public final Single get() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM health_card", 0);
        return RxRoom.createSingle(new DiagnosisRecordListLoader(this, query));
    }
}
