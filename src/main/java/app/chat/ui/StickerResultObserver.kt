package app.chat.ui

import androidx.lifecycle.i
import app.sticker3.StickerPack
import kotlin.jvm.internal.Lambda

/**
 * Publishes a loaded sticker pack to the view model's sticker LiveData.
 */
internal class StickerResultObserver(
    private val viewModel: StickerViewModel,
) : Lambda<Unit>(1), (StickerPack) -> Unit {

    override fun invoke(pack: StickerPack) {
        // StickerViewModel's mediator is fed from this LiveData and passes each pack through
        // ResultMapper.
        viewModel.stickerLiveData.i(pack)
    }
}
