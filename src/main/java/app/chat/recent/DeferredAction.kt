/*
 * Runs one of four deferred side effects, chosen by kind. Each effect casts target to the class it
 * needs, and a mismatched target or argument throws ClassCastException when run executes.
 */
package app.chat.recent

import app.chat2.ChatInteractor
import app.chat2.SharedMediaUseCase
import yt.ChatEventData
import app.support.GsonHolder
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Action
import id.co.velrotro.app.extension.toJson2
import id.co.velrotro.app.repository.SharedPreferenceRepository

class DeferredAction(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?
) : Action {
    override fun run() {
        // Kind 0 posts the list, 1 records a hint version, 2 sets the cache size, and any other
        // value saves the argument as a token.
        when (kind) {
            0 -> {
                (target as ShareViewModel).chatListLive.value = argument as List<Int>?
            }

            1 -> {
                (target as SharedPreferenceRepository).apply {
                    // Adds the version to the JSON set of recorded hint versions
                    val versions = GsonHolder.get().fromJson<MutableSet<String>>(
                        localData.recordHintVersions,
                        object : TypeToken<MutableSet<String>>() {}.type
                    )
                    versions.add(argument as String)
                    localData.recordHintVersions = versions.toJson2()
                }
            }

            2 -> {
                (target as SharedMediaUseCase).dataRepository.setCacheSize(
                    (argument as ChatEventData).lastMessageId ?: 0L
                )
            }

            else -> {
                (target as ChatInteractor).userRepository.saveToken(argument as String)
            }
        }
    }
}
