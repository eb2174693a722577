/*
 * Implements PreferenceStore as a set of input checks and phone-number conversions: email format,
 * a six-character length check, phone validity, E.164 formatting, a split into country code and
 * national number, and a 35-character name check. Phone parsing uses libphonenumber with ID as the
 * default region for numbers written without a country code.
 */
package app.mapper

import android.util.Patterns
import app.repository.PreferenceStore
import app.model.UserNameValidation
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class PhoneNumberValidator(private val phoneNumberUtil: PhoneNumberUtil) : PreferenceStore {
    private val defaultRegion = "ID"

    override fun containsKey(value: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(value)
            .matches() && value.trim().length > 0
    }

    override fun isEnabled(value: String): Boolean {
        // Only the length is checked, so any six characters pass.
        return value.length == 6
    }

    override fun isLocked(phoneNumber: String): Boolean {
        // Parse or validation errors return false instead of throwing.
        return try {
            phoneNumberUtil.isValidNumber(
                phoneNumberUtil.parse(
                    phoneNumber,
                    defaultRegion
                )
            )
        } catch (ignore: Exception) {
            false
        }
    }

    /**
     * Unlike isLocked, this method lets parse failures propagate as exceptions.
     */
    override fun getString(phoneNumber: String): String {
        return phoneNumberUtil.format(
            phoneNumberUtil.parse(
                phoneNumber,
                defaultRegion
            ),
            PhoneNumberUtil.PhoneNumberFormat.E164
        )
    }

    /**
     * For example, "+6281234567890" gives ("62", "81234567890").
     */
    override fun getStringPair(phoneNumberInE164: String): Pair<String, String> {
        val phoneNumber = phoneNumberUtil.parse(phoneNumberInE164, defaultRegion)

        return Pair(
            phoneNumber.countryCode.toString(),
            phoneNumber.nationalNumber.toString()
        )
    }

    override fun getEntry(value: String): UserNameValidation {
        // The remaining count is 35 minus the length and goes negative for longer input: a
        // 40-character value gives -5 and is invalid. A whitespace-only value is also invalid.
        val fullNameIsValid = value.length <= 35 && value.trim().length != 0
        return UserNameValidation(35 - value.length, fullNameIsValid)
    }
}
