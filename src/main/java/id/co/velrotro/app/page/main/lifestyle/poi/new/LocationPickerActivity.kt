/*
 * Lets the user set a new place's position by moving the map, then hands back the updated
 * NewPoiData. The map arrives asynchronously in onMapReady, which centres it on the given
 * coordinates. confirm reads the camera target, writes it into the data and looks up an address on
 * a background thread before finishing.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.new

import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.model.NewPoiData
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import id.co.velrotro.app.R

/**
 * Moves a new place's pin: the map turns under a fixed centre pin, and the button returns the
 * given NewPoiData with the centre's coordinates (and its address, when one is found).
 */
class LocationPickerActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Stays null until onMapReady runs, so a tap on the button before then does nothing.
     */
    private var map: GoogleMap? = null

    /**
     * When the extra is missing or of another type, the map keeps its default view and the button
     * only closes the screen.
     */
    private val poiData by lazy { intent.getSerializableExtra("key_new_poi_data") as? NewPoiData }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_picker)
        (supportFragmentManager.findFragmentById(R.id.mapPicker) as? SupportMapFragment)?.getMapAsync(this)
        findViewById<View>(R.id.buttonConfirmLocation).setOnClickListener { confirm() }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        poiData?.let { googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.lat, it.lng), 16f)) }
    }

    private fun confirm() {
        val target = map?.cameraPosition?.target ?: return
        val data = poiData ?: return finish()
        data.lat = target.latitude
        data.lng = target.longitude
        // Setting the result before the lookup means the coordinates are returned even if the
        // screen closes before the address arrives.
        setResult(RESULT_OK, Intent().putExtra("key_new_poi_data", data))
        Thread {
            // The geocoder can block, so it runs off the main thread, and the result is applied
            // through runOnUiThread.
            val address = addressOf(target)
            runOnUiThread {
                // A failed or empty lookup keeps the address that came in.
                data.address = address ?: data.address
                setResult(RESULT_OK, Intent().putExtra("key_new_poi_data", data))
                finish()
            }
        }.start()
    }

    @Suppress("DEPRECATION")
    private fun addressOf(point: LatLng): String? = runCatching {
        Geocoder(this).getFromLocation(point.latitude, point.longitude, 1)?.firstOrNull()?.getAddressLine(0)
    }.getOrNull()
}
