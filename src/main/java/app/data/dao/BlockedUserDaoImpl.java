/*
 * Gives Rx access to the BlockedUser table through Room. Reads bind a pooled RoomSQLiteQuery and
 * hand it to a callable. Writes return Completables whose callables receive this DAO, so they can
 * reach its database, insert and delete adapters and clear statement. Flowable reads are
 * registered on BlockedUser, so Room runs them again and emits again whenever a write invalidates
 * that table. Single reads run once per subscription. Nothing touches the database until a
 * returned stream is subscribed.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import app.entity.EntityBlockedUser;

import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.ArrayList;

public final class BlockedUserDaoImpl implements ContactDao {
    public final RoomDatabase database;
    public final BlockedUserInsertAdapter insertionAdapter;
    public final BlockedUserDeleteAdapter deleteAdapter;
    public final DeleteAllBlockedUsersStatement clearStatement;

    public BlockedUserDaoImpl(VelroTroDatabase velroTroDatabase) {
        this.database = velroTroDatabase;
        this.insertionAdapter = new BlockedUserInsertAdapter(velroTroDatabase);
        this.deleteAdapter = new BlockedUserDeleteAdapter(velroTroDatabase);
        this.clearStatement = new DeleteAllBlockedUsersStatement(velroTroDatabase);
    }

    @Override
    public final Flowable observeIsBlocked(int userId) {
        // EXISTS always yields one row holding 1 or 0. The 1 passed to acquire is the number of
        // arguments the pooled query must hold.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM BlockedUser WHERE user_id = ?)", 1);
        query.bindLong(1, (long) userId);
        // false means the callable is not run inside a transaction. The callable keeps the bound
        // query and reuses it on each re-emission, so it is not released here.
        return RxRoom.createFlowable(this.database, false, new String[]{"BlockedUser"}, new IsUserBlockedCallable(this, query));
    }

    @Override
    public final Single isBlocked(int userId) {
        // Same SQL as observeIsBlocked, but it is passed to RxRoom.b with ExistsQueryCallable
        // instead of RxRoom.a with the BlockedUser table list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM BlockedUser WHERE user_id = ?)", 1);
        query.bindLong(1, (long) userId);
        return RxRoom.createSingle(new ExistsQueryCallable(this, query));
    }

    @Override
    public final Completable insertAll(ArrayList users) {
        // Completable.fromCallable defers the insert until subscription. Any exception the
        // callable throws becomes the Completable's error, and its return value is ignored.
        return Completable.fromCallable(new InsertBlockedUsersCallable(this, users));
    }

    @Override
    public final Completable insert(EntityBlockedUser entityBlockedUser) {
        return Completable.fromCallable(new InsertBlockedUserCallable(this, entityBlockedUser));
    }

    @Override
    public final Completable delete(EntityBlockedUser entityBlockedUser) {
        return Completable.fromCallable(new ChannelDeleteCallable(this, entityBlockedUser));
    }

    @Override
    public final Flowable observeAll() {
        // Emits the whole table again after any change to BlockedUser, not only after changes to a
        // particular user.
        return RxRoom.createFlowable(this.database, false, new String[]{"BlockedUser"}, new UserIdListCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM BlockedUser", 0)));
    }

    @Override
    public final Completable deleteAll() {
        return Completable.fromCallable(new OwnerDeleteCallable(this));
    }

    @Override
    public final Single getAll() {
        return RxRoom.createSingle(new BlockedUserListCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM BlockedUser", 0)));
    }
}
