package app.chat2

import app.repository.PreferenceStore
import app.repository.SettingsStore
import app.repository.UserService
import java.util.regex.Pattern

/**
 * Service class is used to provide function used for masking the phone number format.
 */
class PhoneNumberMasker(
    val authRepository: PreferenceStore,
    val userRepository: UserService,
    val dataRepository: SettingsStore,
) {
    /** The country code and number stored for this phone (as maskPhoneNumber reads them), or null. */
    fun splitPhone(phoneNumberInE164: String): Pair<String, String>? =
        if (authRepository.containsKey(phoneNumberInE164)) runCatching { authRepository.getStringPair(phoneNumberInE164) }.getOrNull() else null

    /**
     * This function masks phone number to its hidden format, keeping the last four characters.
     * For example : `****3131`
     */
    fun maskPhoneNumber(phoneNumberInE164: String): Pair<String, String>? {
        var masked: Pair<String, String>? = null
        // A missing key and a failed read both give null, so the method returns null instead of
        // throwing.
        val phoneNumberCountryCodePair = if (authRepository.containsKey(phoneNumberInE164)) {
            runCatching { authRepository.getStringPair(phoneNumberInE164) }.getOrNull()
        } else {
            null
        }
        phoneNumberCountryCodePair?.run {
            // Masks each character that has at least four more after it, so "12345678" becomes
            // "****5678". Four or fewer characters stay unchanged.
            val pattern = Pattern.compile(".(?=.{4})")
            val matcher = pattern.matcher(second)
            val hiddenPhoneNumber = matcher.replaceAll("*")
            // first is kept as is. Only second is masked.
            masked = Pair(first = first, second = hiddenPhoneNumber)
        }
        return masked
    }

    /** The (country code, number) pair stored for the number, or null when none is stored or it can't be read. */
    fun splitPhoneNumber(phoneNumberInE164: String): Pair<String, String>? =
        if (authRepository.containsKey(phoneNumberInE164)) runCatching { authRepository.getStringPair(phoneNumberInE164) }.getOrNull() else null

    /** The phone number checks (validity, E.164 form), as the welcome screen calls them. */
    val phoneFormatter: PreferenceStore get() = authRepository
}
