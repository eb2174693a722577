package app.poi

import androidx.lifecycle.d
import androidx.lifecycle.i
import android.os.RemoteException
import app.callback.ActionDispatcher
import app.callback.CallbackDispatcher
import app.callback.CallbackDispatcher3
import app.invoice.callbacks.InvoiceCallbacks
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity
import kotlin.jvm.internal.Ref

class MapReadyCallback(
    private val center: LatLng,
    private val activity: PoiMapActivity
) : zb.c_2 {

    override fun f(map: zb.a_2) {

        val it = map
        val delegate = it.a

        val mapCenter = center
        val mapActivity = activity

        it.i(false)
        it.g()
        it.e().h()
        it.e().j()
        var uiSettings = it.e()
        // Checked RemoteExceptions from the map delegate are rethrown unchecked as
        // RuntimeRemoteException.
        try {
            (uiSettings.a as ac.e_2).z()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        uiSettings = it.e()
        try {
            (uiSettings.a as ac.e_2).t0()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        it.e().k()

        // Theme mode 22001 selects the night style; any other mode uses light.
        if (mapActivity.getThemeMode() == 22001) {
            it.h(bc.b_2.i(mapActivity, R.raw.mapstyle_night))
        } else {
            it.h(bc.b_2.i(mapActivity, R.raw.mapstyle_light))
        }

        // Starts centered on center at zoom level 15.
        it.f(b4.e_2.Q(mapCenter, 15f))

        // These activity fields are set before any listener is registered, so callbacks can read
        // them.
        mapActivity.mapController = it
        val clusterManager = kh.c_2<PoiMarker>(mapActivity, it)
        mapActivity.selectionRelay = clusterManager
        val renderer = PoiMapRenderer(mapActivity, it, clusterManager)
        mapActivity.markerManager = renderer

        // swap in the custom renderer and re-attach the cluster listeners to it
        clusterManager.e.a(null)
        clusterManager.e.h(null)
        clusterManager.c.a()
        clusterManager.b.a()
        clusterManager.e.i()
        clusterManager.e = renderer
        renderer.d()
        clusterManager.e.a(clusterManager.k)
        clusterManager.e.b()
        clusterManager.e.g()
        clusterManager.e.h(clusterManager.j)
        clusterManager.e.e()
        clusterManager.e.c()
        clusterManager.d()

        val clusterClickListener = ActionDispatcher(23, mapActivity)
        // Each listener is stored on clusterManager as well as the renderer, so a later renderer
        // swap can re-attach it, as done above.
        clusterManager.k = clusterClickListener
        clusterManager.e.a(clusterClickListener)
        val itemClickListener = CallbackDispatcher3(24, mapActivity)
        clusterManager.j = itemClickListener
        clusterManager.e.h(itemClickListener)

        // Shared with MapGestureCallback, which reads the flag and then resets it.
        val gesture = Ref.BooleanRef()
        val cameraMoveStartedListener = InvoiceCallbacks(gesture, 9, mapActivity)
        try {
            delegate.n0(zb.n_2(cameraMoveStartedListener))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        val gestureCallback = MapGestureCallback(mapActivity, gesture)
        try {
            delegate.u(zb.o_2(gestureCallback))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        it.subscribe(mapActivity.selectionRelay)

        val mapClickListener = CallbackDispatcher(18, mapActivity)
        try {
            delegate.z0(zb.p_2(mapClickListener))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        val viewModel = mapActivity.mainViewModel
        val projection = it.d()
        // The first search runs once, using the region visible when the map becomes ready.
        val visibleRegion = try {
            (projection.b as ac.d_2).W()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val bounds = visibleRegion.s
        viewModel.searchPois(bounds, it.c().b, null)
    }
}
