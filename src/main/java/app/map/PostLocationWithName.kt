/*
 * Success handler that posts the captured coordinates together with the looked-up name and returns
 * the status to Idle.
 */
package app.map

import androidx.lifecycle.i
import app.model.FetchLocationResult
import app.model.LocationStatusIdle
import com.google.android.gms.maps.model.LatLng

class PostLocationWithName(
    private val viewModel: FetchAddressViewModel,
    private val location: LatLng,
) : (Any?) -> Unit {

    /**
     * p1 must be a non-null String; null or any other type makes the cast throw before anything is
     * posted.
     */
    override fun invoke(p1: Any?) {
        viewModel.locationLiveData.i(FetchLocationResult(
            location.latitude,
            location.longitude,
            p1 as String,
            LocationStatusIdle
        ))
    }
}
