/*
 * Returns the newest cached position among the enabled location providers; it never asks for a new
 * fix and never waits.
 */
package utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

/** The device's last known position, or null without the location permission or any fix. */
fun lastKnownLocation(context: Context): Location? {
    // Either the fine or the coarse permission is enough; null comes back only when both are
    // denied.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
    ) return null
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only enabled providers are listed, providers with no cached fix drop out, and the fix with
    // the largest time wins; with no fixes at all, maxByOrNull yields null.
    return manager.getProviders(true)
        .mapNotNull { provider -> manager.getLastKnownLocation(provider) }
        .maxByOrNull { it.time }
}
