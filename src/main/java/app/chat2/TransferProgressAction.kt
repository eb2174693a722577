package app.chat2

import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.util.concurrent.Callable

/** Hands the transfer progress (0 to 100) of the message's file to the upload-progress store. */
class TransferProgressAction(
    private val owner: MessageUseCase,
    private val clientMessageId: Int,
    private val progress: Int,
) : Callable<CompletableSource> {
    override fun call(): CompletableSource = Completable.fromAction {
        owner.transferRepository.setCacheRatio(clientMessageId.toString(), progress / 100f)
    }
}
