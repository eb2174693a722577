package app.data.dao;

import android.database.Cursor;

import app.entity.EntityAddress;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Both SQL columns read with getInt come back as 0 when NULL, while text columns keep NULL as
 * null, so a missing code cannot be told apart from code 0.
 */
public final class AddressListFlowableCallable implements Callable {
    public final AddressDao_Impl dao;
    public final b4.y_2 query;

    public AddressListFlowableCallable(AddressDao_Impl dao, b4.y_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        AddressDao_Impl dao = this.dao;
        b4.t_2 __db = dao.database;
        b4.y_2 roomSQLiteQuery = this.query;
        // The cursor is closed in finally, so an exception while mapping a row still releases it.
        Cursor _cursor = com.google.gson.internal.b_2.s(__db, roomSQLiteQuery, false);
        try {
            int _cursorIndexOfId = rd.d_2.n(_cursor, "id");
            int _cursorIndexOfUserId = rd.d_2.n(_cursor, "user_id");
            int _cursorIndexOfProvinceCode = rd.d_2.n(_cursor, "province_code");
            int _cursorIndexOfProvinceName = rd.d_2.n(_cursor, "province_name");
            int _cursorIndexOfCityCode = rd.d_2.n(_cursor, "city_code");
            int _cursorIndexOfCityName = rd.d_2.n(_cursor, "city_name");
            int _cursorIndexOfSubDistrictCode = rd.d_2.n(_cursor, "sub_district_code");
            int _cursorIndexOfSubDistrictName = rd.d_2.n(_cursor, "sub_district_name");
            int _cursorIndexOfPostalCode = rd.d_2.n(_cursor, "postal_code");
            int _cursorIndexOfAddress = rd.d_2.n(_cursor, "address");
            int _cursorIndexOfSort = rd.d_2.n(_cursor, "sort");
            int _cursorIndexOfIsDefault = rd.d_2.n(_cursor, "is_default");
            // Capacity is the row count, so the list never grows while filling; no rows give an
            // empty list, never null.
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                int _tmpProvinceCode = _cursor.getInt(_cursorIndexOfProvinceCode);
                String _tmpProvinceName = _cursor.isNull(_cursorIndexOfProvinceName) ? null : _cursor.getString(_cursorIndexOfProvinceName);
                int _tmpCityCode = _cursor.getInt(_cursorIndexOfCityCode);
                String _tmpCityName = _cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName);
                int _tmpSubDistrictCode = _cursor.getInt(_cursorIndexOfSubDistrictCode);
                String _tmpSubDistrictName = _cursor.isNull(_cursorIndexOfSubDistrictName) ? null : _cursor.getString(_cursorIndexOfSubDistrictName);
                String _tmpPostalCode = _cursor.isNull(_cursorIndexOfPostalCode) ? null : _cursor.getString(_cursorIndexOfPostalCode);
                String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
                int _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                // is_default is an integer column and any nonzero value reads as true, so both 1
                // and 2 give true.
                boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
                _result.add(new EntityAddress(_tmpId, _tmpUserId, _tmpProvinceCode, _tmpProvinceName, _tmpCityCode, _tmpCityName, _tmpSubDistrictCode, _tmpSubDistrictName, _tmpPostalCode, _tmpAddress, _tmpSort, _tmpIsDefault));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * The query is released only when this object is collected, so each call before then reruns
     * the same bound query.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
