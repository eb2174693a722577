package app.chat2

import java.util.concurrent.Callable

/** Once messages are pending again, the retry work is started so that they are sent. */
class NonceHandler(
    private val owner: MessageUseCase,
    private val channelId: Int
) : Callable<dv.a0_2<Int>> {
    override fun call(): dv.a0_2<Int> = dv.w_2.fromCallable {
        owner.retryRepository.retry()
        channelId
    }
}
