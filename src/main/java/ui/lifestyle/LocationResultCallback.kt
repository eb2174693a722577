package ui.lifestyle

import android.location.Location
import com.google.android.gms.location.LocationResult
import yb.b_2

class LocationResultCallback(
    private val onLocation: (Location?) -> Unit
) : b_2() {
    override fun onLocationResult(locationResult: LocationResult) {
        // Only the newest fix is kept; an empty result passes null.
        val location = locationResult.locations.lastOrNull()
        onLocation(location)
    }
}
