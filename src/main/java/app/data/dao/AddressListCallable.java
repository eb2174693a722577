/*
 * Maps the rows of a pooled address query to a list of address entities, one entity per row, for
 * the address DAO's table-watching read. The DAO supplies the database and the query. Each call
 * opens a cursor, resolves column positions, copies every row into an entity and closes the
 * cursor. The query object is held until the callable is finalized, so a Flowable that re-runs
 * this callable reuses it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.EntityAddress;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AddressListCallable implements Callable {
    public final AddressDao_Impl dao;
    public final RoomSQLiteQuery query;

    public AddressListCallable(AddressDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        AddressDao_Impl dao = this.dao;
        RoomDatabase __db = dao.database;
        RoomSQLiteQuery query = this.query;
        // Opens the cursor on the DAO's database with copying turned off, so rows are read
        // straight from the query result.
        Cursor _cursor = DBUtil.query(__db, query, false);
        try {
            // Positions are looked up by name once, before the loop, so the mapping does not
            // depend on the column order that SELECT * returns; each lookup throws if its column
            // is absent from the result.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_code");
            int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
            int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
            int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
            int _cursorIndexOfSubDistrictCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_district_code");
            int _cursorIndexOfSubDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_district_name");
            int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            // Sized to the row count; a query that returns no rows yields an empty list rather
            // than null.
            ArrayList _result = new ArrayList(_cursor.getCount());
            // Each pass reads the row the cursor has just moved to; the loop ends after the last
            // row.
            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                int _tmpProvinceCode = _cursor.getInt(_cursorIndexOfProvinceCode);
                // Text columns may hold NULL and map to a null string, while the integer columns
                // are read with no null check and go straight into primitive fields.
                String _tmpProvinceName = _cursor.isNull(_cursorIndexOfProvinceName) ? null : _cursor.getString(_cursorIndexOfProvinceName);
                int _tmpCityCode = _cursor.getInt(_cursorIndexOfCityCode);
                String _tmpCityName = _cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName);
                int _tmpSubDistrictCode = _cursor.getInt(_cursorIndexOfSubDistrictCode);
                String _tmpSubDistrictName = _cursor.isNull(_cursorIndexOfSubDistrictName) ? null : _cursor.getString(_cursorIndexOfSubDistrictName);
                String _tmpPostalCode = _cursor.isNull(_cursorIndexOfPostalCode) ? null : _cursor.getString(_cursorIndexOfPostalCode);
                String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
                int _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                // Stored as an integer flag: 0 gives false, and any other value, such as 1 or 2,
                // gives true.
                boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                _result.add(new EntityAddress(_tmpId, _tmpUserId, _tmpProvinceCode, _tmpProvinceName, _tmpCityCode, _tmpCityName, _tmpSubDistrictCode, _tmpSubDistrictName, _tmpPostalCode, _tmpAddress, _tmpSort, _tmpIsDefault));
            }
            return _result;
        } finally {
            // Closed in finally so the cursor is released even when a column lookup or row mapping
            // throws.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool only when the callable is garbage collected, because
        // call may run it many times before then.
        this.query.release();
    }
}
