/*
 * Reply-message cache DAO that wraps each operation in a Completable built from a callable.
 * Calling a method does not touch the database; the SQL runs when the Completable is subscribed,
 * once per subscription. The delete callables reach the database through this instance's database
 * field.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import io.reactivex.Completable;

import app.entity.EntityReplyMessage;
import app.data.converter.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.List;

public final class ReplyMessagesCacheDaoImpl implements MemberDao {
    public final DateConverter converters = new DateConverter();
    public final RoomDatabase database;
    public final ReplyMessageCacheInsertAdapter insertAdapter;

    public ReplyMessagesCacheDaoImpl(VelroTroDatabase velroTroDatabase) {
        this.database = velroTroDatabase;
        this.insertAdapter = new ReplyMessageCacheInsertAdapter(this, velroTroDatabase);
    }

    @Override // app.data.dao.MemberDao
    public final Completable deleteByIds(List idList) {
        return Completable.fromCallable(new DeleteReplyMessagesByIds(this, idList));
    }

    @Override // app.data.dao.MemberDao
    public final Completable deleteByChannelAndClientIds(int i, List ids) {
        // The argument order differs from the callable's constructor: the channel id comes first
        // here but last there.
        return Completable.fromCallable(new DeleteReplyMessagesByClientIds(this, ids, i));
    }

    @Override // app.data.dao.MemberDao
    public final Completable insert(final EntityReplyMessage entity) {
        return Completable.fromCallable(new InsertReplyMessageCallable(this, entity));
    }
}
