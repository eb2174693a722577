package id.co.velrotro.app.page.main

import android.Manifest
import android.os.Build
import asset.PermissionGroups

/** What the main screen asks for on start: contacts for the chat list, and notifications from Android 13. */
val PermissionGroups.permissions: Array<String>
    get() = if (Build.VERSION.SDK_INT >= 33) CONTACTS + Manifest.permission.POST_NOTIFICATIONS else CONTACTS
