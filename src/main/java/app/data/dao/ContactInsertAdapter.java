/*
 * Writes EntityContact objects into the Contacts table through a Room insertion adapter that
 * belongs to the contact DAO. createQuery supplies one INSERT OR REPLACE statement, and bind fills
 * its twelve placeholders from one contact. A row that clashes on a unique or primary key is
 * therefore replaced rather than rejected. The DAO reference is used only to reach its date
 * converter.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityContact;


import id.co.velrotro.app.data.database.VelroTroDatabase;

import app.data.converter.DateConverter;

public final class ContactInsertAdapter extends EntityInsertionAdapter {
    public final ContactDaoImpl dao;

    public ContactInsertAdapter(final ContactDaoImpl daoImpl, final VelroTroDatabase velroTroDatabase) {
        super(velroTroDatabase);
        this.dao = daoImpl;
    }

    @Override
    public String createQuery() {
        // The column order here fixes the 1-based bind indexes below, from user_id at 1 to
        // user_type at 12.
        return "INSERT OR REPLACE INTO `Contacts` (`user_id`,`is_approve`,`is_import`,`is_delete`,`approve_at`,`created_at`,`phone`,`nickname`,`avatar_url`,`is_online`,`username`,`user_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object item) {
        final EntityContact entityContact = (EntityContact) item;
        supportSQLiteStatement.bindLong(1, (long)entityContact.getUserId());
        // The approve, import and delete flags are bound as the numbers the getters return,
        // without being reduced to 0 or 1.
        supportSQLiteStatement.bindLong(2, (long)entityContact.isApprove());
        supportSQLiteStatement.bindLong(3, (long)entityContact.isImport());
        supportSQLiteStatement.bindLong(4, (long)entityContact.isDelete());
        final ContactDaoImpl dao = this.dao;
        // getClass() only forces a NullPointerException if the converter is missing.
        // dateToTimestamp is static, and a null result is bound as SQL NULL instead of a number.
        dao.converters.getClass();
        final Long approveAt = DateConverter.dateToTimestamp(entityContact.getApproveAt());
        if (approveAt == null) {
            supportSQLiteStatement.bindNull(5);
        }
        else {
            supportSQLiteStatement.bindLong(5, (long)approveAt);
        }
        dao.converters.getClass();
        final Long createdAt = DateConverter.dateToTimestamp(entityContact.getCreatedAt());
        if (createdAt == null) {
            supportSQLiteStatement.bindNull(6);
        }
        else {
            supportSQLiteStatement.bindLong(6, (long)createdAt);
        }
        // Each nullable text column is bound as NULL explicitly when its getter returns null, and
        // otherwise as text.
        final String phone = entityContact.getPhone();
        if (phone == null) {
            supportSQLiteStatement.bindNull(7);
        }
        else {
            supportSQLiteStatement.bindString(7, phone);
        }
        final String nickname = entityContact.getNickname();
        if (nickname == null) {
            supportSQLiteStatement.bindNull(8);
        }
        else {
            supportSQLiteStatement.bindString(8, nickname);
        }
        final String avatarUrl = entityContact.getAvatarUrl();
        if (avatarUrl == null) {
            supportSQLiteStatement.bindNull(9);
        }
        else {
            supportSQLiteStatement.bindString(9, avatarUrl);
        }
        // is_online is bound like the other flags, as the raw number from the getter.
        supportSQLiteStatement.bindLong(10, (long)entityContact.isOnline());
        final String username = entityContact.getUsername();
        if (username == null) {
            supportSQLiteStatement.bindNull(11);
        }
        else {
            supportSQLiteStatement.bindString(11, username);
        }
        // user_type fills the twelfth and last placeholder.
        supportSQLiteStatement.bindLong(12, (long)entityContact.getUserType());
    }
}
