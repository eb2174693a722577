/*
 * Runs one of five actions chosen by kind, casting target and argument to the types each branch
 * needs; a mismatch throws ClassCastException. Kind 0 tracks a successful block and shows a toast.
 * Kind 1 merges sticker pack ids into a set stored as JSON. Kind 2 stores a value derived from a
 * date, and kind 3 records a read position for a channel. Any other kind renames the current user.
 */
package app.chat.actions

import androidx.compose.ui.platform.r_2
import androidx.lifecycle.r0
import androidx.lifecycle.i
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.mapper.UserRepositoryImpl
import app.model.Contact
import app.model.Message2
import app.support.GsonHolder
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.repository.StickerRepositoryImpl
import java.util.Date
import java.util.LinkedHashMap
import io.reactivex.functions.Action

class ProfileUpdateTask(
    private val target: Any?,
    private val kind: Int,
    private val argument: Any?
) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                val _owner = target as ChatInfoViewModel
                val contact = argument as Contact
                val tracker = _owner.repository
                val properties = LinkedHashMap<String, Any>()
                val trackedContact = tracker.loadUserInfo(contact.userId)
                if (trackedContact != null) {
                    // r0.f is called only when the user info is found; otherwise the event carries
                    // no properties.
                    r0.f(trackedContact, properties, "is_official_account")
                }
                tracker.eventTracker.trackEventWithProperties("Chat_Info_BlockSuccess", properties)
                // Throws if App.instance is null.
                _owner.toastMessage.i(App.instance!!.getString(R.string.Toast_Blocked))
            }
            1 -> {
                val _owner = target as StickerRepositoryImpl
                val ownedStickerPackIds = argument as List<String>
                val localData = _owner.localData
                // The stored JSON string is parsed into a mutable set so that new ids can be
                // merged into it.
                val revokedIds = GsonHolder.gson().fromJson<MutableSet<String>>(
                    localData.revokedStickerPackIds,
                    object : TypeToken<MutableSet<String>>() {}.type
                )
                // Because this is a set, ids that are already present are not duplicated. For
                // example, a stored set of a plus an argument of a and b gives a and b.
                revokedIds.addAll(ownedStickerPackIds)
                // The whole merged set is serialised again and replaces the previous stored
                // string.
                localData.revokedStickerPackIds = GsonBuilder().create()
                    .toJson(revokedIds, object : TypeToken<MutableSet<String>>() {}.type)
            }
            2 -> {
                val _owner = target as UserRepositoryImpl
                val date = argument as Date
                // The value written is whatever r_2.u returns for the given date.
                _owner.localData.mysid9CacheDate = r_2.u(date)
            }
            3 -> {
                val _owner = target as MessageUseCase
                val message2 = argument as Message2
                // The user id comes from the repository at call time, and message2.id!! throws if
                // the message has no id.
                _owner.retryRepository.trackCount(
                    channelId = message2.channelId,
                    userId = _owner.userRepository.getUserId(),
                    lastReadMessageId = message2.id!!
                )
            }
            else -> {
                val _owner = target as ChatInteractor
                val newUsername = argument as String
                val userRepository = _owner.userRepository
                val profile = userRepository.getCurrentAddress()
                if (profile != null) {
                    userRepository.saveUser(profile.copy(username = newUsername))
                }
            }
        }
    }
}
