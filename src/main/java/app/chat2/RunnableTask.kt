/*
 * Runs one of two jobs chosen by the constructor. The ChatInteractor form stores a religion name
 * and gender on the current address; the MediaCompressor form renames a chat and removes its
 * fetched channel messages.
 */
package app.chat2

import media.compression.MediaCompressor
import app.model.Message2
import io.reactivex.functions.Action

internal class RunnableTask private constructor(
    private val kind : Int,
    private val owner : Any,
    private val value : Int,
    private val text : String
) : Action {

    constructor(owner : ChatInteractor, religionName : String, gender : Int) : this(0, owner, gender, religionName )
    constructor (owner : MediaCompressor, tag : Int, clientMessageId : String) : this(1, owner, tag, clientMessageId)

    override fun run() { when(kind) {
        0 -> with((owner as ChatInteractor).userRepository) {
                val p = getCurrentAddress()
                // When there is no current address, nothing is saved.
                if(p != null) saveUser(p.copy(religionName = text, gender = value)) }
        else -> with(owner as MediaCompressor) {
                // The channel fetch blocks the thread that runs the Action. A null result skips
                // the removal, and the rename has already happened by then.
                chatRepository.setChatName(value, text)
                (chatRepository.fetchChannelInfo(value, text).blockingGet() as List<Message2>?)?.
                    forEach { fileRepository.removeMessage(it) } }}
        }
}
