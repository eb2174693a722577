/*
 * Keeps the add-member screen's contacts and selection, plus b0_2 fields that the handlers in this
 * package fill. Loaded contacts go into allContacts, and filterContacts publishes a filtered list
 * with its key to searchResult. The selectedUserIds field drives the derived selectedCount and
 * canSelectMore.
 */
package app.addmember

import androidx.lifecycle.i
import androidx.lifecycle.b0_2
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.model.ChannelDetail
import app.model.Contact
import app.model.SelectableContact
import id.co.velrotro.domain.model.exception.GroupUpperLimitException
import androidx.lifecycle.map
import java.util.Locale

class AddMemberViewModel(
    val chatUseCase: MessageUseCase,
    val userInfoUseCase: ChatInteractor
) : BaseViewModel() {

    val selectedContact: b0_2<ChannelDetail> = b0_2()
    val upperLimitError: b0_2<GroupUpperLimitException> = b0_2()
    val joinSuccess: b0_2<Boolean> = b0_2()
    val searchResult: b0_2<Pair<MutableList<SelectableContact>, String>> = b0_2()
    val selectedUserIds: b0_2<List<Int>> = b0_2()

    /**
     * Despite its name, this holds the seats left, e.g. 3 ids in selectedUserIds give 500 - 3 =
     * 497.
     */
    val selectedCount = selectedUserIds.map(RemainingSeatsMapper())
    /**
     * Reads selectedContacts each time the mapping runs, e.g. 497 seats left with 2 contacts
     * selected gives false.
     */
    val canSelectMore = selectedCount.map(object : (Int) -> Boolean {
        override fun invoke(o: Int): Boolean {
            return o < selectedContacts.size
        }
    })
    val allContacts = arrayListOf<SelectableContact>()
    val selectedContacts = arrayListOf<SelectableContact>()

    fun filterContacts(key: String) {
        // Matching is a case-insensitive substring test on nickname in the default locale, e.g.
        // "An" matches "joanna"; an empty key matches every contact.
        val filtered = allContacts.filter {
            it.contact.nickname.lowercase(Locale.getDefault()).contains(key.lowercase(Locale.getDefault()))
        }
        searchResult.i(Pair(filtered as MutableList<SelectableContact>, key))
    }

    // Seats left in the group: at most 500 members.
    class RemainingSeatsMapper : (List<Int>) -> Int {
        override fun invoke(o: List<Int>): Int {
            return 500 - o.size
        }
    }

    /** The use case that adds the chosen contacts to the group. */
    val addMemberUseCase: MessageUseCase get() = chatUseCase
}
