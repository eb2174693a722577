package usecase

import android.content.Context
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

/** Looks up the parts of a user's phone number for display. */
class UserInfoUseCase(context: Context) {
    private val util = PhoneNumberUtil.createInstance(context)

    /** Country code and national number of [phone] (stored with or without "+"), or null if it does not parse. */
    fun loadUserInfo(phone: String): Pair<Int, String>? = try {
        val number = util.parse("+" + phone.removePrefix("+"), null)
        number.countryCode to util.getNationalSignificantNumber(number)
    } catch (e: NumberParseException) {
        null
    }
}
