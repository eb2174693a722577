package app.data.dao;

import converter.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.ArrayList;

/**
 * DAO for the health_card table. Its adapters and statement are all built on the same database.
 */
public final class HealthCardDao implements UnreadDao {
    public final b4.t_2 database;
    public final HealthCardInsertAdapter insertAdapter;
    public final DeleteAllHealthCardsStatement updateAdapter;
    public final DateConverter converter = new DateConverter(null);

    public HealthCardDao(VelroTroDatabase database) {
        this.database = database;
        this.insertAdapter = new HealthCardInsertAdapter(this, database);
        this.updateAdapter = new DeleteAllHealthCardsStatement(database);
    }

    @Override
    public final mv.i_2 deleteAll() {
        DeleteAllCall deleteAllCall = new DeleteAllCall(this);
        return new mv.i_2(deleteAllCall);
    }

    @Override
    public final nw.a_2 insertAll(ArrayList list) {
        // b() is called before c(). The result of h(list) is returned only after r() and m() have
        // run.
        this.database.b();
        this.database.c();

        nw.a_2 result;
        try {
            result = this.insertAdapter.h(list);
            // Skipped if h(list) throws. m() in finally runs either way.
            this.database.r();
        } finally {
            this.database.m();
        }

        return result;
    }

    @Override
    public final nv.u_2 observeAll() {
        b4.y_2 query = b4.y_2.p(0, "SELECT * FROM health_card");
        // Lists the one table that the SELECT reads.
        String[] tables = new String[]{"health_card"};
        HealthCardQueryCall callable = new HealthCardQueryCall(this, query);
        return b4.c0_2.a(this.database, false, tables, callable);
    }

    @Override
    public final rv.a_2 get() {
        b4.y_2 query = b4.y_2.p(0, "SELECT * FROM health_card");
        // Unlike observeAll, this passes no table list.
        return b4.c0_2.b(new HealthCardQueryCall2(this, query));
    }
}
