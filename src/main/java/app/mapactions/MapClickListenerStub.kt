/*
 * Binder stub for the map click listener interface. Transaction 1 reads a LatLng, then reaches the
 * PoiMapActivity through the adapter's dispatcher and tells it a click happened. Every other code
 * returns false.
 */
package app.mapactions

import android.os.Parcel
import android.os.RemoteException
import app.binder.BinderStub
import app.binder.ParcelHelper
import app.callback.ActionDispatcher
import app.maps.MapClickListenerAdapter
import com.google.android.gms.maps.model.LatLng
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity

abstract class MapClickListenerStub : BinderStub("com.google.android.gms.maps.internal.IOnMapClickListener") {

    @Throws(RemoteException::class)
    final override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel): Boolean {
        when (code) {
            // Transaction 1 delivers a map click.
            1 -> {
                val latLng = ParcelHelper.readTyped(data, LatLng.CREATOR) as LatLng
                ParcelHelper.finishReading(data)
                // Fails with ClassCastException unless the subclass is a MapClickListenerAdapter
                // whose dispatcher targets PoiMapActivity.
                val activity = ((this as MapClickListenerAdapter).listener as ActionDispatcher).target as PoiMapActivity
                activity.onMapClicked()
                // Marks the reply as successful before returning true.
                reply.writeNoException()
                return true
            }
            else -> return false
        }
    }
}
