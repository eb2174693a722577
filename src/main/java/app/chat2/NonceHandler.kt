package app.chat2

import java.util.concurrent.Callable

/** Once the messages went out, the retry work is started again, so that messages stored meanwhile are sent too. */
class NonceHandler(
    private val owner: MessageUseCase,
    private val channelId: Int
) : Callable<dv.a0_2<Int>> {
    override fun call(): dv.a0_2<Int> = dv.w_2.fromCallable {
        owner.retryRepository.retry()
        channelId
    }
}
