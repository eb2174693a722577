package app.mapper

import app.preference.AppPreferences

/**
 * The push tasks kept on the device: the ids of the tasks already shown (a JSON set, pushTaskSet)
 * and the dates the announcement lists were last checked, all in the app's preferences.
 */
class PushTaskDataSourceImpl(val localData: AppPreferences) {
    /** The same preferences, under the name the id-adding task reads them by. */
    val preferences get() = localData
}
