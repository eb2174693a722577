package app.repository

import app.model.UserNameValidation

interface PreferenceStore {
    /**
     * The result is nullable, so callers must handle null rather than assume a stored value.
     */
    fun getPreferenceValue(ghid: String): UserNameValidation?
    fun getPreferencePair(ghid: String): Pair<String?, String?>?
    fun isPreferenceTrue(ghid: String): Boolean
    fun hasPreference(ghid: String): Boolean
    fun getPreferenceString(ghid: String): String?
    fun isPreferenceInitialized(ghid: String): Boolean
}
