/*
 * Insertion adapter that writes one EntitySticker into the sticker table, binding its seven fields
 * in column order.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntitySticker;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class StickerInsert extends EntityInsertionAdapter {
    public StickerInsert(VelroTroDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT, unlike the OR REPLACE adapters here: a row that clashes on a unique or primary
        // key makes the insert throw instead of overwriting.
        return "INSERT OR ABORT INTO `sticker` (`id`,`url`,`width`,`height`,`sort`,`pack_id`,`sticker_type`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        EntitySticker sticker = (EntitySticker) obj;
        // Every field except url is always bound as a number; url alone can be NULL.
        statement.bindLong(1, sticker.getId());
        String url = sticker.getUrl();
        if (url == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, url);
        }

        statement.bindLong(3, sticker.getWidth());
        statement.bindLong(4, sticker.getHeight());
        statement.bindLong(5, sticker.getSort());
        statement.bindLong(6, sticker.getPackId());
        statement.bindLong(7, sticker.getType());
    }
}
