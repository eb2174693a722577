package app.data.dao;

import androidx.room.RoomSQLiteQuery;

import app.entity.EntityChannel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The first channel row of the query, mapped as ChannelListCallable maps every row, or null when
 * there is none.
 */
public final class ChannelByIdQuery implements Callable<EntityChannel> {
    public final ChannelListCallable rows;

    public ChannelByIdQuery(ChannelDaoImpl dao, RoomSQLiteQuery query) {
        this.rows = new ChannelListCallable(dao, query);
    }

    @Override
    public final EntityChannel call() throws Exception {
        List<EntityChannel> list = (List<EntityChannel>) this.rows.call();
        return list.isEmpty() ? null : list.get(0);
    }
}
