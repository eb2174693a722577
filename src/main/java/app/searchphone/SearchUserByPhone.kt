package app.searchphone

import app.model.SearchPhone
import app.model.User
import app.repository.PreferenceStore
import app.repository.UserService
import io.reactivex.Single

/** The search by phone number of the add-friend screen: the number rules and the user look-up. */
class SearchUserByPhone(val phoneStore: PhoneRules, val userRepository: PhoneUserLookup) {

    /** Phone numbers as the search reads them (through the app's phone validator). */
    class PhoneRules(private val validator: PreferenceStore) {
        fun isValidPhone(phone: String): Boolean = validator.isLocked(phone)
        /** The number in E.164 form, such as +6281234567890. */
        fun normalizePhone(phone: String): String = validator.getString(phone)
        /** Country code and national number of an E.164 number. */
        fun splitPhone(phone: String): Pair<String?, String?> = validator.getStringPair(phone)
    }

    class PhoneUserLookup(private val users: UserService) {
        /** The signed-in user, or null while no one is signed in. */
        fun getCurrentUser(): User? = users.getCurrentAddress()
        fun findUserByPhone(phone: String): Single<SearchPhone> = users.addFriendByPhone(phone)
    }
}
