/*
 * Converts each ApiProvince through toProvince, keeping the list order.
 */
package app.mapper

import app.location.Province
import id.co.velrotro.app.data.remote.response.location.ApiProvince

object ProvinceListMapper : (List<ApiProvince>) -> List<Province> {
    override fun invoke(provinces: List<ApiProvince>): List<Province> = provinces.map { province -> province.toProvince() }
}
