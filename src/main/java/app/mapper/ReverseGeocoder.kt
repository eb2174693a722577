/*
 * Reverse-geocodes one latitude/longitude pair into one address string for an RxJava Single. A
 * null or empty geocoder result ends the Single with NoAddressException. Any exception from the
 * geocoder is logged and then also ends it with NoAddressException.
 */
package app.mapper

import android.location.Address
import android.location.Geocoder
import app.log.Logger2
import id.co.velrotro.app.base.App
import id.co.velrotro.domain.model.exception.NoAddressException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.Locale

class ReverseGeocoder(private val latitude: Double, private val longitude: Double) :
    SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {
        // App.instance must be set; a null instance throws NullPointerException outside the try,
        // so it is not turned into NoAddressException.
        val geocoder = Geocoder(App.instance!!, Locale.getDefault())
        try {
            val addresses: List<Address>? =
                geocoder.getFromLocation(latitude, longitude, 1)
            if (addresses != null) {
                if (addresses.isEmpty()) {
                    emitter.onError(NoAddressException())
                } else {
                    val address = addresses[0]
                    var addressText = ""
                    // Appends every line plus a space, so lines "A" and "B" give "A B "; a
                    // maxAddressLineIndex of -1 makes the range empty and emits an empty string.
                    for (i in 0..address.maxAddressLineIndex) {
                        addressText += address.getAddressLine(i) + " "
                    }
                    emitter.onSuccess(addressText)
                }
            } else {
                emitter.onError(NoAddressException())
            }
        } catch (e: Exception) {
            Logger2.forest.error(e, null)
            emitter.onError(NoAddressException())
        }
    }
}
