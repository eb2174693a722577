package app.data.dao;

import app.entity.EntityReplyMessage;
import conversion.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;

import java.util.List;

public final class ReplyMessagesCacheDaoImpl implements MemberDao {
    public final DateConverter converters = new DateConverter(null);
    public final b4.t_2 database;
    public final ReplyMessageCacheInsertAdapter insertAdapter;

    public ReplyMessagesCacheDaoImpl(VelroTroDatabase velroTroDatabase) {
        this.database = velroTroDatabase;
        this.insertAdapter = new ReplyMessageCacheInsertAdapter(this, velroTroDatabase);
    }

    @Override // app.data.dao.MemberDao
    public final mv.i_2 deleteByIds(List idList) {
        // This only wraps a new callable. Its constructor just stores the arguments, so no SQL
        // runs here.
        return new mv.i_2(new DeleteReplyMessagesByIds(this, idList));
    }

    @Override // app.data.dao.MemberDao
    public final mv.i_2 deleteByChannelAndClientIds(int i, List ids) {
        // The channel id comes first here but last in the callable's constructor.
        return new mv.i_2(new DeleteReplyMessagesByClientIds(this, ids, i));
    }

    @Override // app.data.dao.MemberDao
    public final mv.i_2 insert(final EntityReplyMessage entity) {
        return new mv.i_2(new InsertReplyMessageCallable(this, entity));
    }
}
