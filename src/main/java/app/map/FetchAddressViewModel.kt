/*
 * Holds the GeoUseCase that FetchAddressMapListener uses for place lookups, plus a location holder
 * that starts at a fixed point with Idle status.
 */
package app.map

import androidx.lifecycle.b0_2
import app.base.BaseViewModel
import app.chat2.GeoUseCase
import app.model.FetchLocationResult
import app.model.LocationStatusIdle

class FetchAddressViewModel(val useCase: GeoUseCase) : BaseViewModel() {

    // Default lat, lon buat Monumen Nasional
    val locationLiveData = b0_2(
        FetchLocationResult(
            -6.175444, 106.827028, "Monumen Nasional", LocationStatusIdle
        )
    )
}
