/*
 * Implements fetchNearbyPlaces by handing a ReverseGeocoder for the given coordinates to
 * SingleCreate, which subscribes on the IO scheduler.
 */
package app.mapper

import io.reactivex.schedulers.Schedulers
import app.repository.GeoApi
import io.reactivex.internal.operators.single.SingleCreate

class LocationSource : GeoApi {
    override fun fetchNearbyPlaces(latitude: Double, longitude: Double): rv.w_2<*> {
        return SingleCreate<String>(ReverseGeocoder(latitude, longitude)).subscribeOn(Schedulers.io())
    }
}
