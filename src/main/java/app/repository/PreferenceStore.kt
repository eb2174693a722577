package app.repository

import app.model.UserNameValidation

/** Phone numbers: checked, formatted and split into country code and number. */
interface PreferenceStore {
    fun containsKey(value: String): Boolean
    fun isEnabled(value: String): Boolean
    fun isLocked(phoneNumber: String): Boolean
    fun getString(phoneNumber: String): String
    fun getStringPair(phoneNumberInE164: String): Pair<String, String>
    fun getEntry(value: String): UserNameValidation
}
