/*
 * Starts system screens and other apps through intents: app settings, links, maps, SMS, and
 * sharing of text and files. It can also read the last passive location. The extension functions
 * hold the logic, and IntentHelper only forwards to them as static calls; several of its methods
 * share one target. Most helpers call startActivity directly and do not catch a missing handler.
 * openMap is the exception: it falls back from the maps app to a web URL and then to an alert.
 */
package app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.camera.core.impl.l1_2
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.base.BaseActivity
import app.util.DimensionUtils
import app.log.Logger2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsActivity
import id.co.velrotro.domain.model.exception.IgnoreException
import java.io.File

fun Context.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // NEW_TASK is set so the call also works from a non-Activity Context; the package URI
        // picks this app's own details page.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        data = Uri.fromParts("package", packageName, null)
    }
    startActivity(intent)
}

fun Context.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
}

fun Context.openMap(latitude: Double, longitude: Double, label: String) {
    try {
        // For example, latitude 1.5, longitude 2.5 and label "A B" give geo:0,0?q=1.5,2.5(A%20B),
        // and Uri.encode keeps the label from breaking the query.
        val geoUri = "geo:0,0?q=$latitude,$longitude(${Uri.encode(label)})".toUri()
        val intent = Intent(Intent.ACTION_VIEW, geoUri).apply {
            // Pinning the package makes this throw ActivityNotFoundException when that app is
            // absent, which is what triggers the web fallback below.
            setPackage("com.google.android.apps.maps")
        }
        startActivity(intent)
    } catch (ex: ActivityNotFoundException) {
        try {
            // The fallback URL carries only the coordinates; the label is dropped.
            openUrl("https://www.google.com/maps/search/?api=1&query=$latitude,$longitude")
        } catch (ignore: ActivityNotFoundException) {
            showAlertDialog(
                getString(R.string.AlertsContent_NoGoogleMap),
                true, NoOpAction2
            )
        }
    }
}

fun getLastKnownPassiveLocation(activity: BaseActivity): Location? {
    // Checking first returns null instead of letting getLastKnownLocation throw SecurityException.
    if (!DimensionUtils.hasLocationPermission(activity)) {
        return null
    }

    return runCatching {
        // If the service is not a LocationManager, the safe cast gives null and so does the
        // result.
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        locationManager?.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
    }.onFailure { error ->
        if (error !is IgnoreException) {
            l1_2.e(Logger2, error, error)
        }
    }.getOrNull()
}


fun AddFriendsActivity.sendSms(phone: String?, text: String) {
    val sendIntent = Intent(Intent.ACTION_SENDTO).apply {
        // A null phone gives a bare smsto: URI, so the SMS app opens with no recipient filled in.
        data = ("smsto:" + (phone ?: "")).toUri()
        putExtra("sms_body", text)
    }
    startActivity(sendIntent)
}

fun BaseActivity.shareFile(file: File) {
    // The authority must match a FileProvider declared as packageName plus ".provider", and the
    // file must lie in one of its paths, or getUriForFile throws.
    val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)

    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_STREAM, uri)
        type = contentResolver.getType(uri)
        // The flag lets the receiving app read the content URI, which it otherwise could not open.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    startActivity(Intent.createChooser(shareIntent, null))
}

fun Context.shareText(text: String, packageName: String? = null) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
        // When packageName is null, the intent is not restricted, and the chooser lists any app
        // that handles text/plain.
        setPackage(packageName)
    }
    startActivity(Intent.createChooser(shareIntent, null))
}

/** Static entry points to the intents above, called as IntentHelper.x(context, ...). */
object IntentHelper {

    /**
     * It does the same as openAppSettings below.
     */
    @JvmStatic fun launch(context: Context) = context.openAppSettings()

    @JvmStatic fun openAppSettings(context: Context) = context.openAppSettings()

    @JvmStatic fun openUrl(context: Context, url: String) = context.openUrl(url)

    @JvmStatic fun openUri(context: Context, url: String) = context.openUrl(url)

    /** Shares the link (a text that carries it, such as an invite) with the app named by packageName, or any app when it is null. */
    @JvmStatic fun openLink(context: Context, link: String, packageName: String?) = context.shareText(link, packageName)

    @JvmStatic fun openMap(context: Context, latitude: Double, longitude: Double, label: String) =
        context.openMap(latitude, longitude, label)

    @JvmStatic fun openLocation(context: Context, latitude: Double, longitude: Double, label: String) =
        context.openMap(latitude, longitude, label)

    @JvmStatic fun openGoogleMaps(context: Context, latitude: Double, longitude: Double, label: String) =
        context.openMap(latitude, longitude, label)

    @JvmStatic fun shareText(context: Context, text: String, packageName: String?) =
        context.shareText(text, packageName)

    @JvmStatic fun share(context: Context, text: String, packageName: String?) =
        context.shareText(text, packageName)

    @JvmStatic fun shareFile(activity: BaseActivity, file: File) = activity.shareFile(file)

    @JvmStatic fun sendInviteMessage(activity: AddFriendsActivity, contactName: String, number: String) =
        activity.sendSms(number, activity.getString(R.string.Invite_SmsText, contactName))

    /** Lets the gallery see a sticker saved to storage and tells the user where it went. */
    @JvmStatic fun saveSticker(context: Context, file: File) {
        // A null mime type and callback mean the scan runs in the background with nothing told on
        // completion.
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
        Toast.makeText(context, context.getString(R.string.Sticker_SavedTo, file.absolutePath), Toast.LENGTH_SHORT).show()
    }
}
