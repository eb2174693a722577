package app.mapper

import io.reactivex.schedulers.Schedulers
import app.repository.GeoApi

class LocationSource : GeoApi {
    override fun fetchNearbyPlaces(latitude: Double, longitude: Double): rv.w_2<*> {
        // The coordinates go to ReverseGeocoder unchanged, with no range check here.
        return rv.a_2<String>(ReverseGeocoder(latitude, longitude)).subscribeOn(Schedulers.io())
    }
}
