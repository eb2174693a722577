package start

import android.app.Activity
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy

/**
 * The host's side of the fused location provider, which comes with Play services (the host lacks them): the phone's
 * position as a test sets it. Its client answers the last location and hands each location request the position.
 */
class PhoneAt(var latitude: Double, var longitude: Double) {

    private fun fix() = Location("fused").also { it.latitude = latitude; it.longitude = longitude }

    val client = Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
        when (method.name) {
            "getLastLocation" -> Tasks.forResult(fix())
            "requestLocationUpdates" -> {
                args.filterIsInstance<LocationCallback>().forEach { it.onLocationResult(LocationResult.create(listOf(fix()))) }
                Tasks.forResult<Void>(null)
            }
            "removeLocationUpdates" -> Tasks.forResult<Void>(null)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as FusedLocationProviderClient

    /** Hands [screen] this client in place of the one Play services would give it (its `fusedLocationClient`). */
    fun handTo(screen: Activity) {
        screen.javaClass.getDeclaredField("fusedLocationClient").apply { isAccessible = true }.set(screen, client)
    }
}

/**
 * The host's side of the phone's geocoder (a Play services backend that the host lacks), set on a test class with
 * `@Config(shadows = [GeocoderOnHost::class])`: it names a position by the nearest of the [places] a test set, within
 * about 500 m, and answers nothing elsewhere.
 */
@org.robolectric.annotation.Implements(android.location.Geocoder::class)
class GeocoderOnHost {
    companion object {
        /** Address lines by their position (latitude, longitude). */
        val places = mutableMapOf<Pair<Double, Double>, String>()
    }

    @org.robolectric.annotation.Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<android.location.Address> =
        places.entries.map { (at, line) -> Triple(at, line, Math.hypot(at.first - latitude, at.second - longitude)) }
            .filter { it.third < 0.005 }.sortedBy { it.third }.take(maxResults).map { (at, line) ->
                android.location.Address(java.util.Locale.getDefault()).apply { this.latitude = at.first; this.longitude = at.second; setAddressLine(0, line) }
            }
}
