package uriutils

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Process
import ly.img.android.IMGLY

private const val ASSET_PATH = "/android_asset/"

/** The integer query parameter [name], or null when it is missing or not a number. */
fun Uri.getQueryIntParam(name: String): Int? = getQueryParameter(name)?.toIntOrNull()

/** A network uri: its data is fetched with the request headers that go with it. */
val Uri.isManagedUri: Boolean
    get() = scheme.equals("http", true) || scheme.equals("https", true)

/** Opens an asset uri (file:///android_asset/...) of the app. */
fun Uri.openAssetFd(): AssetFileDescriptor? =
    path?.takeIf { it.startsWith(ASSET_PATH) }?.let { IMGLY.getAppContext().assets.openFd(it.removePrefix(ASSET_PATH)) }

/** Lets the app's own components read a content uri that is handed on in a parcel. */
fun Uri?.grantUriPermission() {
    if (this?.scheme != "content") return
    val context = IMGLY.getAppContext()
    try {
        context.grantUriPermission(context.packageName, this, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    } catch (e: SecurityException) {
        // A uri the app may not pass on stays readable only where it was granted.
    }
}

/** A uri read from a parcel; a content uri that may no longer be read becomes [Uri.EMPTY]. */
fun Uri?.restoreFromParcel(): Uri? {
    if (this?.scheme != "content") return this
    val granted = IMGLY.getAppContext().checkUriPermission(
        this, Process.myPid(), Process.myUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION
    ) == PackageManager.PERMISSION_GRANTED
    return if (granted || isReadable()) this else Uri.EMPTY
}

private fun Uri.isReadable(): Boolean = try {
    IMGLY.getAppContext().contentResolver.openFileDescriptor(this, "r")?.close() != null
} catch (e: Exception) {
    false
}
