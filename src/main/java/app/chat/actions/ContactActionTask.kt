/*
 * Runs one of five actions chosen by kind. Each branch casts target and argument to the types it
 * expects, so a mismatched pair throws ClassCastException when the action runs. Kind 0 records a
 * successful unblock of a chat contact and shows a toast. Kind 1 replaces a blocked search result
 * with a whitelisted entry, and kind 2 marks a message as pending. Kind 3 updates the current
 * user's gender, and any other kind updates the nickname.
 */
package app.chat.actions

import io.reactivex.rxkotlin.subscribeBy
import androidx.lifecycle.r0
import androidx.lifecycle.i
import androidx.lifecycle.k
import app.chat2.ChatInteractor
import app.chat2.FileMessageUseCase
import ir.AddFriendViewModel
import app.log.Logger2
import app.model.Contact
import app.model.ContactEntry
import app.model.Gender
import app.model.Message2
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import java.util.LinkedHashMap
import io.reactivex.functions.Action

class ContactActionTask(
    private val target: Any?,
    private val kind: Int,
    private val argument: Any?
) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 expects a ChatInfoViewModel target and a Contact argument.
                val _owner = target as ChatInfoViewModel
                val contact = argument as Contact
                val tracker = _owner.repository
                val properties = LinkedHashMap<String, Any>()
                val trackedContact = tracker.loadUserInfo(contact.userId)
                // r0.f runs only when loadUserInfo returns a value; otherwise the event is sent
                // with an empty property map.
                if (trackedContact != null) {
                    r0.f(trackedContact, properties, "is_official_account")
                }
                // The event is tracked whether or not the user info was found.
                tracker.eventTracker.trackEventWithProperties("Chat_Info_UnblockSuccess", properties)
                // Throws if App.instance is null when the action runs.
                _owner.toastMessage.i(App.instance!!.getString(R.string.Toast_Unblock))
            }
            1 -> {
                val _owner = target as AddFriendViewModel
                val blackListContact = argument as ContactEntry.BlackListContact
                Logger2.log("Unblock Friend Success...")
                // The new whitelist entry copies only userId, name and avatar from the blocked
                // entry and has no other source.
                _owner.mutableSearchResult.k(
                    ContactEntry.WhiteListContact(
                        userId = blackListContact.userId,
                        name = blackListContact.name,
                        avatar = blackListContact.avatar,
                    )
                )
            }
            2 -> {
                val _owner = target as FileMessageUseCase
                val clientMsg = argument as Message2
                // subscribes with both callbacks left at their defaults
                _owner.chatRepository.markMessagePending(
                    channelId = clientMsg.channelId,
                    clientMessageId = clientMsg.clientMessageId
                ).subscribeBy()
            }
            // Kinds 3 and else share one pattern: read the current profile, copy it with one field
            // changed, and save it.
            3 -> {
                val _owner = target as ChatInteractor
                val gender = argument as Gender
                val userRepository = _owner.userRepository
                val profile = userRepository.getCurrentAddress()
                // If there is no current profile, nothing is saved and no error is raised.
                if (profile != null) {
                    userRepository.saveUser(profile.copy(gender = gender))
                }
            }
            else -> {
                // This branch handles kind 4 and every other value not matched above.
                val _owner = target as ChatInteractor
                val newNickname = argument as String
                val userRepository = _owner.userRepository
                val profile = userRepository.getCurrentAddress()
                if (profile != null) {
                    userRepository.saveUser(profile.copy(nickname = newNickname))
                }
            }
        }
    }
}
