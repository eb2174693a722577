package app.alerts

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
        if (qz.g0_2.n(fragment.requireContext(), *PermissionGroups.LOCATION)) {
            callback.invoke(origin, true, false)
        }else{
            fragment.geoPermissionCallbacks = origin to callback
            fragment.permissionLauncher.launch(PermissionGroups.LOCATION)
        }
    }
}
