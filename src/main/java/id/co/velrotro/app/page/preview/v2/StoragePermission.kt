package id.co.velrotro.app.page.preview.v2

import android.app.Activity
import androidx.core.app.ActivityCompat
import app.util.DimensionUtils
import asset.PermissionGroups

/** True when every permission that saving media to the gallery needs is granted. */
fun isStoragePermissionGranted(activity: Activity): Boolean =
    DimensionUtils.hasPermissions(activity, *PermissionGroups.GALLERY)

/** Asks for them under request code 5998, which onRequestPermissionsResult answers. */
fun Activity.requestStoragePermission() =
    ActivityCompat.requestPermissions(this, PermissionGroups.GALLERY, 5998)
