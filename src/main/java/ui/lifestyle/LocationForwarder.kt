/*
 * Wraps a location lambda as a function object and passes each location, including null, straight
 * to it.
 */
package ui.lifestyle

import android.location.Location

class LocationForwarder(
    private val onLocation: (Location?) -> Unit
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        onLocation(location)
    }
}
