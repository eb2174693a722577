/*
 * Subscription-time handler that posts the captured coordinates with no name and the
 * EmptyPlaceholder status, imported under the alias LocationStatusLoading.
 */
package app.map

import androidx.lifecycle.i
import app.model.FetchLocationResult
import app.model.EmptyPlaceholder as LocationStatusLoading
import com.google.android.gms.maps.model.LatLng

class PostLocationUpdate(
    private val viewModel: FetchAddressViewModel,
    private val location: LatLng,
) : (Any?) -> Unit {

    /**
     * Ignores its argument, because it runs before the lookup has produced anything.
     */
    override fun invoke(p1: Any?) {
        viewModel.locationLiveData.i(FetchLocationResult(
            location.latitude,
            location.longitude,
            null,
            LocationStatusLoading
        ))
    }
}
