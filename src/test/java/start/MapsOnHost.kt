package start

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Proxy

/**
 * The host's side of Google Maps: its renderer comes with Play services, which the host lacks, so no
 * SupportMapFragment ever hands the app a map. This map draws nothing; it answers what the screen asks of
 * the map it looks at (the visible area from south-west to north-east, the camera's centre and zoom), and keeps the
 * screen's camera-idle listener in [cameraIdle] for the test to call once the camera rests.
 */
fun mapLookingAt(southWest: LatLng, northEast: LatLng, zoom: Float): GoogleMap {
    val bounds = LatLngBounds(southWest, northEast)
    val region = VisibleRegion(southWest, LatLng(southWest.latitude, northEast.longitude),
        LatLng(northEast.latitude, southWest.longitude), northEast, bounds)
    val loader = GoogleMap::class.java.classLoader
    val projection = Proxy.newProxyInstance(loader, arrayOf(IProjectionDelegate::class.java)) { _, method, _ ->
        if (method.name == "getVisibleRegion") region else null
    }
    val delegate = Proxy.newProxyInstance(loader, arrayOf(IGoogleMapDelegate::class.java)) { _, method, args ->
        when (method.name) {
            "getProjection" -> projection
            "getUiSettings" -> Proxy.newProxyInstance(loader, arrayOf(com.google.android.gms.maps.internal.IUiSettingsDelegate::class.java)) { _, _, _ -> null }
            "setOnCameraIdleListener" -> { cameraIdle = (args[0] as com.google.android.gms.maps.internal.zzp)::zzb; null }
            "getCameraPosition" -> CameraPosition(bounds.center, zoom, 0f, 0f)
            else -> null
        }
    }
    return GoogleMap(delegate as IGoogleMapDelegate)
}

/** The camera-idle listener of the last map made by [mapLookingAt]. */
var cameraIdle: () -> Unit = {}

/**
 * The camera-update factory, which Play services sets up with its renderer: here each update is a plain wrapper of
 * what was asked, which the map above ignores (it keeps looking where the test put it, as a user moving it would).
 */
fun cameraUpdatesOnHost() = com.google.android.gms.maps.CameraUpdateFactory.zza(Proxy.newProxyInstance(GoogleMap::class.java.classLoader,
    arrayOf(com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate::class.java)) { _, _, args ->
    com.google.android.gms.dynamic.ObjectWrapper.wrap<Any>(args.orEmpty().toList())
} as com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate)
