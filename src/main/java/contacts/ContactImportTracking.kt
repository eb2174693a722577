package contacts

import android.content.Context
import app.repository.UserService
import id.co.velrotro.app.base.App

/** The contact import event is sent once: this flag in the app's preferences remembers that it was. */
private const val KEY_CONTACT_IMPORT_TRACKED = "key_contact_import_tracked"

private fun importPreferences() = App.instance!!.getSharedPreferences("contact_import", Context.MODE_PRIVATE)

@Suppress("UnusedReceiverParameter")
internal fun UserService.shouldTrackContactImport(): Boolean = !importPreferences().getBoolean(KEY_CONTACT_IMPORT_TRACKED, false)

@Suppress("UnusedReceiverParameter")
internal fun UserService.setContactImportTracked() = importPreferences().edit().putBoolean(KEY_CONTACT_IMPORT_TRACKED, true).apply()
