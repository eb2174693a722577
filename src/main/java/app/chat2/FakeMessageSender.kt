/*
 * Builds a Single around chatService.fetchSimilarChats for the channel ids, the fake messages and
 * the current user. Its output passes through ChatMessageMapper, and successful output is
 * persisted by PersistMessages. FakeMessageRemover runs on error, FakeMessageMerger is applied
 * next, and the final success value goes to FailedMessageRetrier2.
 */
package app.chat2

import app.base.LambdaAdapter

import app.model.Message2
import app.model.User
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class FakeMessageSender(
    val owner: ChatRepository,
    val channelIds: List<Int>,
) : (List<Message2>) -> Any {
    override fun invoke(fakeMessages: List<Message2>): Any {
        val chatService = owner.chatService
        // The !! throws NullPointerException inside invoke, before any Single exists, when
        // getCurrentAddress returns null.
        val user: User = owner.userRepository.getCurrentAddress()!!
        return SingleDoOnSuccess(
            rv.s_2(
                rv.l_2(
                    chatService.fetchSimilarChats(
                        channelIds,
                        fakeMessages,
                        user
                    ),
                    SwitchFunctionAdapter(
                        5, ChatMessageMapper(owner, channelIds)
                    )
                ),
                FunctionAdapter2(
                    24, { it }
                )
            ),
            ConsumerAdapter(9, PersistMessages(owner))
        )
            .let {
                // SingleDoOnError only observes the failure: FakeMessageRemover runs with the
                // channel ids and fake messages, and the error still reaches downstream.
                SingleDoOnError(
                    it,
                    DelegatingConsumer(3, FakeMessageRemover(owner, channelIds, fakeMessages))
                )
            }
            .let {
                rv.l_2(
                    it,
                    LambdaAdapter(12, FakeMessageMerger(owner, channelIds, fakeMessages))
                )
            }
            .let {
                // This step is attached last, so FailedMessageRetrier2 receives whatever the
                // FakeMessageMerger step emits.
                SingleDoOnSuccess(it, ConsumerWrapper(2, FailedMessageRetrier2(owner)))
            }
    }
}
