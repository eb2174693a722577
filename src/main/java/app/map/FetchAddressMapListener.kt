/*
 * Looks up a place name for the map's center each time the camera stops, and posts each stage to
 * the view model's location holder. Subscribing posts a result with no name through
 * PostLocationUpdate. The outcome is handed to PostLocationWithName or PostLocationOnError, all
 * with the same coordinates. currentFetch holds the latest subscription.
 */
package app.map

import app.action.addToViewModelComposite
import app.preview.callbacks.SwitchConsumer
import app.callbacks2.SwitchConsumer2
import com.google.android.gms.maps.GoogleMap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import id.co.velrotro.app.page.fetchaddress.FetchAddressActivity

class FetchAddressMapListener(
    private val activity: FetchAddressActivity,
    private val map: GoogleMap,
) : GoogleMap.OnCameraIdleListener {

    /**
     * Null until the first camera stop; after that, the subscription from the most recent stop.
     */
    private var currentFetch: Disposable? = null

    override fun onCameraIdle() {
        val viewModel = activity.mainViewModel

        val location = map.cameraPosition.target
        // Every camera stop starts a new fetch and cancels the earlier one.
        currentFetch?.dispose()
        // The target is captured before subscribing, so every handler reports the point this fetch
        // started from. observeOn runs the handlers on the Android main thread.
        val fetch = viewModel.useCase.geoRepository.fetchNearbyPlaces(location.latitude, location.longitude)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(IndexedConsumer(0, PostLocationUpdate(viewModel, location)))
            .subscribe(
                SwitchConsumer(7, PostLocationWithName(viewModel, location)),
                SwitchConsumer2(9, PostLocationOnError(viewModel, location))
            )
        fetch.addToViewModelComposite(viewModel)
        currentFetch = fetch
    }
}
