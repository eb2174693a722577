/*
 * Inserts a list of items through the address DAO's insert adapter in one transaction. Either
 * every row is committed, or none is if any insert throws.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


import kotlin.Unit;

public final class InsertListTransaction implements Callable<Unit> {

    public final AddressDao_Impl dao;

    public final List items;

    public InsertListTransaction(AddressDao_Impl addressDao_Impl, ArrayList items) {
        this.dao = addressDao_Impl;
        this.items = items;
    }

    @Override
    public final Unit call() throws Exception {
        AddressDao_Impl addressDao_Impl = this.dao;
        RoomDatabase roomDatabase = addressDao_Impl.database;

        roomDatabase.beginTransaction();
        try {
            // The whole list goes to the adapter in one call, so all rows share the single
            // transaction opened above.
            addressDao_Impl.insertAdapter.insert((List) items);
            roomDatabase.setTransactionSuccessful();
            Unit result = null;
            return result;
        } finally {
            // Commits only if setTransactionSuccessful was reached; otherwise the partial inserts
            // are rolled back.
            roomDatabase.endTransaction();
        }
    }
}
