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

    /** [isLocked] under the name the welcome screen calls: whether [phoneNumber] is a valid number. */
    fun isValid(phoneNumber: String): Boolean = isLocked(phoneNumber)

    /** [getString] under the name the welcome screen calls: [phoneNumber] in E.164 form. */
    fun format(phoneNumber: String): String = getString(phoneNumber)
}
