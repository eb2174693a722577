package app.data.dao;

import android.database.Cursor;

import app.entity.EntitySticker;
import app.entity.EntityStickerInfo;
import app.entity.StickerInfoWithIcons;

import b4.t_2;
import b4.y_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import t0.e_2;
import timestamps.DateConverter;

/**
 * Loads sticker packs together with their stickers. Every pack in the result gets a non-null
 * sticker list.
 */
public final class StickerPackQuery implements Callable<List<StickerInfoWithIcons>> {
    public final y_2 roomSql;
    public final StickerDaoImpl dao;

    public StickerPackQuery(final StickerDaoImpl daoImpl, final y_2 sql) {
        this.dao = daoImpl;
        this.roomSql = sql;
    }

    @Override
    public List<StickerInfoWithIcons> call() throws Exception {
        final StickerDaoImpl dao = this.dao;
        final t_2 database = dao.database;
        final DateConverter dateConverter = dao.dateConverter;
        // The read sits between c() and m(). r() is reached only after all rows are built, and m()
        // runs in the finally on every exit path.
        database.c();
        try {
            Cursor query = com.google.gson.internal.b_2.s(database, roomSql, true);
            try {
                // Each index is computed once and reused by both passes over the cursor.
                final int idIndex = rd.d_2.n(query, "id");
                final int nameIndex = rd.d_2.n(query, "name");
                final int descriptionIndex = rd.d_2.n(query, "description");
                final int iconUrlIndex = rd.d_2.n(query, "icon_url");
                final int tabIconUrlIndex = rd.d_2.n(query, "tab_icon_url");
                final int stickerCountIndex = rd.d_2.n(query, "sticker_count");
                final int sizeIndex = rd.d_2.n(query, "size");
                final int creatorNameIndex = rd.d_2.n(query, "creator_name");
                final int isDefaultIndex = rd.d_2.n(query, "is_default");
                final int createdAtIndex = rd.d_2.n(query, "created_at");
                final int downloadedAtIndex = rd.d_2.n(query, "downloaded_at");
                final int downloadStateIndex = rd.d_2.n(query, "download_state");
                final e_2<ArrayList<EntitySticker>> stickersByPackId = new e_2<ArrayList<EntitySticker>>();
                // Prepare an empty sticker list per pack before loading the stickers in bulk.
                while (query.moveToNext()) {
                    // The pack id is read as long for the map keys in both passes, though the
                    // entity gets it as int.
                    final long packId = query.getLong(idIndex);
                    if (stickersByPackId.f(packId, null) == null) {
                        stickersByPackId.i(packId, new ArrayList<EntitySticker>());
                    }
                }

                // Rewinds to before the first row. Without it the second loop would read nothing
                // and return an empty list.
                query.moveToPosition(-1);
                // Called once, after every pack id has been collected, not once per pack.
                this.dao.attachStickersToPacks(stickersByPackId);
                final ArrayList list = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    final int id = query.getInt(idIndex);
                    String name;
                    if (query.isNull(nameIndex)) {
                        name = null;
                    }
                    else {
                        name = query.getString(nameIndex);
                    }
                    String description;
                    if (query.isNull(descriptionIndex)) {
                        description = null;
                    }
                    else {
                        description = query.getString(descriptionIndex);
                    }
                    String iconUrl;
                    if (query.isNull(iconUrlIndex)) {
                        iconUrl = null;
                    }
                    else {
                        iconUrl = query.getString(iconUrlIndex);
                    }
                    String tabIconUrl;
                    if (query.isNull(tabIconUrlIndex)) {
                        tabIconUrl = null;
                    }
                    else {
                        tabIconUrl = query.getString(tabIconUrlIndex);
                    }
                    final int stickerCount = query.getInt(stickerCountIndex);
                    String size;
                    if (query.isNull(sizeIndex)) {
                        size = null;
                    }
                    else {
                        size = query.getString(sizeIndex);
                    }
                    String creatorName;
                    if (query.isNull(creatorNameIndex)) {
                        creatorName = null;
                    }
                    else {
                        creatorName = query.getString(creatorNameIndex);
                    }
                    final boolean isDefault = query.getInt(isDefaultIndex) != 0;
                    Long createdAtMillis;
                    if (query.isNull(createdAtIndex)) {
                        createdAtMillis = null;
                    }
                    else {
                        createdAtMillis = query.getLong(createdAtIndex);
                    }
                    dateConverter.getClass();
                    final Date createdAt = DateConverter.fromTimestamp(createdAtMillis);
                    // downloaded_at gets the same NULL-to-null conversion as created_at, written
                    // inline.
                    final Date downloadedAt = DateConverter.fromTimestamp(query.isNull(downloadedAtIndex) ? null : Long.valueOf(query.getLong(downloadedAtIndex)));
                    final int downloadState = query.getInt(downloadStateIndex);
                    ArrayList<EntitySticker> stickers;
                    // When the lookup yields null, a fresh empty list is used instead, so
                    // StickerInfoWithIcons never receives a null sticker list.
                    list.add(new StickerInfoWithIcons(new EntityStickerInfo(id, name, description, iconUrl, tabIconUrl, stickerCount, size, creatorName, isDefault, createdAt, downloadedAt, downloadState), ((stickers = stickersByPackId.f(query.getLong(idIndex), null)) == null) ? new ArrayList<>() : stickers));
                }
                // Any exception while building rows skips r(), but m() still runs in the outer
                // finally.
                database.r();
                return list;
            }
            finally {
                query.close();
            }
        }
        finally {
            database.m();
        }
    }

    /**
     * Runs at garbage collection rather than after call(), so roomSql stays usable for repeated
     * calls.
     */
    public void finalize() {
        this.roomSql.release();
    }
}
