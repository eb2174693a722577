/*
 * Answers a web page's geolocation prompt. If the app already holds every location permission, it
 * grants access to that origin at once without retaining the grant. Otherwise it stores the origin
 * and callback pair on the fragment and launches the location permission request.
 */
package app.alerts

import app.util.DimensionUtils

import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import asset.PermissionGroups

class GeolocationChromeClient(
    private val fragment: WebViewFragment
) : WebChromeClient() {

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback,
    ) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        if (DimensionUtils.hasPermissions(fragment.requireContext(), *PermissionGroups.LOCATION)) {
            callback.invoke(origin, true, false)
        }else{
            fragment.geoPermissionCallbacks = origin to callback
            fragment.permissionLauncher.launch(PermissionGroups.LOCATION)
        }
    }
}
