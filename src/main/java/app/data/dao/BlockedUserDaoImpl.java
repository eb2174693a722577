package app.data.dao;

import app.entity.EntityBlockedUser;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.ArrayList;

public final class BlockedUserDaoImpl implements ContactDao {
    public final b4.t_2 database;
    public final BlockedUserInsertAdapter insertionAdapter;
    public final BlockedUserDeleteAdapter deleteAdapter;
    public final DeleteBlockedUsersStatement clearStatement;

    public BlockedUserDaoImpl(VelroTroDatabase velroTroDatabase) {
        this.database = velroTroDatabase;
        this.insertionAdapter = new BlockedUserInsertAdapter(velroTroDatabase);
        this.deleteAdapter = new BlockedUserDeleteAdapter(velroTroDatabase);
        this.clearStatement = new DeleteBlockedUsersStatement(velroTroDatabase);
    }

    @Override
    public final nv.u_2 observeIsBlocked(int userId) {
        // EXISTS always yields one row of 0 or 1, so IsUserBlockedCallable gives true or false
        // here, never null.
        b4.y_2 query = b4.y_2.p(1, "SELECT EXISTS(SELECT * FROM BlockedUser WHERE user_id = ?)");
        query.bindLong(1, (long) userId);
        return b4.c0_2.a(this.database, false, new String[]{"BlockedUser"}, new IsUserBlockedCallable(this, query));
    }

    @Override
    public final rv.a_2 isBlocked(int userId) {
        // Same SQL as observeIsBlocked, but it is passed to b4.c0_2.b with ExistsQueryCallable
        // instead of b4.c0_2.a with the BlockedUser table list.
        b4.y_2 query = b4.y_2.p(1, "SELECT EXISTS(SELECT * FROM BlockedUser WHERE user_id = ?)");
        query.bindLong(1, (long) userId);
        return b4.c0_2.b(new ExistsQueryCallable(this, query));
    }

    @Override
    public final mv.i_2 insertAll(ArrayList users) {
        return new mv.i_2(new DeleteContactsCallable(this, users));
    }

    @Override
    public final mv.i_2 insert(EntityBlockedUser entityBlockedUser) {
        return new mv.i_2(new ChannelDeleteCallable(this, entityBlockedUser));
    }

    @Override
    public final mv.i_2 delete(EntityBlockedUser entityBlockedUser) {
        return new mv.i_2(new DeleteContactCallable(this, entityBlockedUser));
    }

    @Override
    public final nv.u_2 observeAll() {
        // There is no ORDER BY, so the query does not fix the row order; the same holds for
        // getAll.
        return b4.c0_2.a(this.database, false, new String[]{"BlockedUser"}, new UserIdListCallable(this, b4.y_2.p(0, "SELECT * FROM BlockedUser")));
    }

    @Override
    public final mv.i_2 deleteAll() {
        return new mv.i_2(new OwnerDeleteCallable(this));
    }

    @Override
    public final rv.a_2 getAll() {
        return b4.c0_2.b(new BlockedUserListCallable(this, b4.y_2.p(0, "SELECT * FROM BlockedUser")));
    }
}
