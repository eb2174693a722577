/*
 * Koin definition that produces the app.chat.ui StickerViewModel from a StickerDownloadService
 * resolved in the scope; invoke only forwards to newInstance.
 */
package app.di2

import app.chat.ui.StickerViewModel
import app.chat2.StickerDownloadService
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatStickerViewModelDefinition : Lambda<StickerViewModel>(2), Function2<Scope, ParametersHolder, StickerViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): StickerViewModel = newInstance(
        p1,
        p2,
    )

    /**
     * Passed parameters are unused, and the scope must hold a StickerDownloadService definition.
     */
    @JvmStatic
    private fun newInstance(receiver: Scope, args: ParametersHolder): StickerViewModel =
        StickerViewModel(receiver.get<StickerDownloadService>())
}
