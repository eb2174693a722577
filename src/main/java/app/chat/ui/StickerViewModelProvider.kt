package app.chat.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * StickerFragment calls this inside a synchronized lazy, so it runs once per fragment.
 */
class StickerViewModelProvider(
    private val owner: ViewModelStoreOwner
) : () -> StickerViewModel {
    override fun invoke(): StickerViewModel =
        ao.a_2.c(owner, StickerViewModel::class, null)
}
