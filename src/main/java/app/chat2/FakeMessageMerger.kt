/*
 * Treats each incoming list as messages and passes it, with the fixed ids and fake messages, to
 * mergeContacts. The unchecked cast does not inspect the list's elements.
 */
package app.chat2

import app.model.Message
import app.result.ChatResult
import io.reactivex.Single

internal class FakeMessageMerger(
    private val messageStore: ShareUseCase,
    private val ids: List<Int>,
    private val fakeMessages: List<Message>,
) : Function1<List<Any?>, Single<ChatResult>> {
    override fun invoke(it: List<Any?>): Single<ChatResult> =
        messageStore.chatRepository.mergeContacts(ids, fakeMessages, it as List<Message>)
}
