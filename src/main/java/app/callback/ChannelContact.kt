package app.callback

import android.content.Context
import android.webkit.GeolocationPermissions
import androidx.activity.result.ActivityResultCallback
import app.alerts.AlertSettingsConfigurator
import app.alerts.WebViewFragment
import app.selection.AlertDialog2 as CustomAlertDialog
import id.co.velrotro.app.R

// Shared callback: [kind] selects the behaviour, [target] is the object it was created for.
// The built copy keeps the branch that callers reach (kind 25, WebViewFragment's permission
// result); the first commit's whole class stands in src/main/shrunk/app/callback/ChannelContact.kt.
class ChannelContact(val kind: Int, val target: Any?) :
    ActivityResultCallback<Any?>
{

    override fun onActivityResult(o: Any?) {
        val fragment =
            target as WebViewFragment
        val map = o as Map<*, *>
        val iterator = map.entries.iterator()
        // Granted only when every requested permission was granted.
        var granted = true
        // An empty result map leaves granted true, so an empty request counts as granted.
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (!(next.value as Boolean)) {
                granted = false
                break
            }
        }
        val request = fragment.geoPermissionCallbacks
        if (request != null) {
            val origin = request.first as String
            (request.second as GeolocationPermissions.Callback).invoke(origin, granted, false)
        }
        // The explanation dialog needs a context, so it is skipped when the fragment has
        // none.
        if (!granted) {
            val string = fragment.getString(R.string.AlertsContent_LocUsageAfterDenied)
            val context: Context? = fragment.getContext()
            if (context != null) {
                CustomAlertDialog(
                    context,
                    AlertSettingsConfigurator(
                        context,
                        string
                    )
                )
                .show()
            }
        }
    }
}
