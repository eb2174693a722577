/*
 * Serializable selector telling the area picker which list to load and with which code.
 */
package id.co.velrotro.app.page.main.setting.address.area

import java.io.Serializable

sealed class AreaMode : Serializable {
    object ProvinceMode : AreaMode()
    data class CityMode(val code: Int) : AreaMode()
    data class DistrictMode(val code: Int) : AreaMode()
}
