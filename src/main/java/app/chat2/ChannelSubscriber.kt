package app.chat2

import app.tasks.Subscribe

class ChannelSubscriber(
        private val chatSession: MessageUseCase): Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        val joined = chatSession
                .joinChannel(p1, emptyList(), true)
                .andThen(mv.c_2(Subscribe(chatSession, 1, p1)))
                .andThen(dv.w_2.just(Result.success(true)))
        return rv.v_2(joined, ChatNotMemberHandler(chatSession, p1))
    }
}
