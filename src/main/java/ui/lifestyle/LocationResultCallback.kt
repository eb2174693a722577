/*
 * Adapts a location callback to a plain lambda: each result passes on only its last location.
 */
package ui.lifestyle

import android.location.Location
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationCallback

class LocationResultCallback(
    private val onLocation: (Location?) -> Unit
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        // This is null when the result's location list is empty, and the null is still forwarded.
        val location = locationResult.locations.lastOrNull()
        onLocation(location)
    }
}
