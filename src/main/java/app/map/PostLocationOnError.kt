/*
 * Error handler for the place lookup. It keeps the captured coordinates, clears the name, sets
 * LocationStatusError, and then logs the failure.
 */
package app.map

import androidx.lifecycle.i
import app.model.FetchLocationResult
import app.model.LocationStatusError
import com.google.android.gms.maps.model.LatLng
import timber.log.Timber

class PostLocationOnError(
    private val viewModel: FetchAddressViewModel,
    private val location: LatLng,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        viewModel.locationLiveData.i(FetchLocationResult(
            location.latitude,
            location.longitude,
            null,
            LocationStatusError
        ))
        // The argument must be a Throwable; any other value makes the cast throw after the error
        // result has already been posted.
        Timber.e(p1 as Throwable)
    }
}
