package app.data.dao;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.ArrayList;

public final class AddressDao_Impl implements AddressDao {
    public final b4.t_2 database;
    public final AddressInsertAdapter insertAdapter;

    public AddressDao_Impl(VelroTroDatabase database) {
        this.database = database;
        this.insertAdapter = new AddressInsertAdapter(database);
    }

    @Override
    public final mv.i_2 insertAddresses(ArrayList arrayList) {
        return new mv.i_2(new InsertListTransaction(this, arrayList));
    }

    @Override
    public final nv.u_2 observeAddresses() {
        // SELECT * with no ORDER BY means rows arrive in no set order; the sort column is returned
        // but not applied.
        return b4.c0_2.a(this.database, false, new String[]{"addresses"}, new AddressListCallable(this, b4.y_2.p(0, "SELECT * FROM addresses")));
    }

    @Override
    public final rv.a_2 streamAddresses() {
        // A new query object is built on every call, so two streams never share one.
        return b4.c0_2.b(new AddressListFlowableCallable(this, b4.y_2.p(0, "SELECT * FROM addresses")));
    }
}
