package app.chat.ui

import androidx.lifecycle.ViewModelStoreOwner

internal class StickerViewModelProvider(
    private val owner: ViewModelStoreOwner
) : () -> StickerViewModel {
    /**
     * Resolves the StickerViewModel for the owner through ViewModelResolver, passing null for the
     * last argument.
     */
    override fun invoke(): StickerViewModel =
        ao.ViewModelResolver.resolve(owner, StickerViewModel::class, null)
}
