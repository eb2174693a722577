/*
 * Binds one address object onto a prepared insert into the Addresses table, filling all twelve
 * placeholders in the order the insert lists the columns. The insertion base class takes the SQL
 * from createQuery and calls bind once for each item before the statement runs.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityAddress;

import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class AddressInsertAdapter extends EntityInsertionAdapter {
  public AddressInsertAdapter(VelroTroDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE means an insert that clashes with an existing row on a unique key replaces that
    // row instead of failing.
    return "INSERT OR REPLACE INTO `Addresses` (`id`,`user_id`,`province_code`,`province_name`,`city_code`,`city_name`,`sub_district_code`,`sub_district_name`,`postal_code`,`address`,`sort`,`is_default`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object item) {
    // The item must be an address entity; any other type fails this cast with a
    // ClassCastException.
    EntityAddress address = (EntityAddress) item;
    statement.bindLong(1, address.getId());
    statement.bindLong(2, address.getUserId());
    statement.bindLong(3, address.getProvinceCode());
    String value = address.getProvinceName();
    // Nullable text fields are bound as SQL NULL rather than skipped, so every one of the twelve
    // placeholders gets a value.
    if(value == null) {
      statement.bindNull(4);
    }
    else {
      statement.bindString(4, value);
    }

    statement.bindLong(5, address.getCityCode());
    value = address.getCityName();
    if(value == null) {
      statement.bindNull(6);
    }
    else {
      statement.bindString(6, value);
    }

    statement.bindLong(7, address.getSubDistrictCode());
    value = address.getSubDistrictName();
    if(value == null) {
      statement.bindNull(8);
    }
    else {
      statement.bindString(8, value);
    }

    value = address.getPostalCode();
    if(value == null) {
      statement.bindNull(9);
    }
    else {
      statement.bindString(9, value);
    }

    value = address.getAddress();
    if(value == null) {
      statement.bindNull(10);
    }
    else {
      statement.bindString(10, value);
    }

    statement.bindLong(11, address.getSort());
    // is_default is stored as an integer, 1 for true and 0 for false.
    statement.bindLong(12, (address.isDefault() ? 1 : 0));
  }
}
