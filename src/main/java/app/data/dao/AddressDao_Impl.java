/*
 * Room data access for the addresses table: inserts run through an insertion adapter, and both
 * reads map every row of the table to a list of address entities.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.ArrayList;

public final class AddressDao_Impl implements AddressDao {
    public final RoomDatabase database;
    public final AddressInsertAdapter insertAdapter;

    public AddressDao_Impl(VelroTroDatabase database) {
        this.database = database;
        this.insertAdapter = new AddressInsertAdapter(database);
    }

    @Override
    public final Completable insertAddresses(ArrayList arrayList) {
        // Nothing is written until the Completable is subscribed; the callable then performs the
        // list insert.
        return Completable.fromCallable(new InsertListTransaction(this, arrayList));
    }

    @Override
    public final Flowable observeAddresses() {
        // The Flowable emits the list and re-runs the query each time the addresses table is
        // invalidated.
        return RxRoom.createFlowable(this.database, false, new String[]{"addresses"}, new AddressListCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM addresses", 0)));
    }

    @Override
    public final Single streamAddresses() {
        // Runs the same full-table query once per subscription and emits one list.
        return RxRoom.createSingle(new AddressListFlowableCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM addresses", 0)));
    }
}
