/*
 * Koin definition that builds the sticker package's StickerViewModel from a StickerDownloadService
 * resolved in the scope; invoke forwards to newInstance.
 */
package app.di2

import app.chat2.StickerDownloadService
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sticker.StickerViewModel

object StickerViewModelDefinition : Lambda<StickerViewModel>(2), Function2<Scope, ParametersHolder, StickerViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): StickerViewModel = newInstance(
        p1,
        p2,
    )

    /**
     * Passed parameters are ignored, and the download service must be registered.
     */
    @JvmStatic
    private fun newInstance(receiver: Scope, args: ParametersHolder): StickerViewModel =
        StickerViewModel(receiver.get<StickerDownloadService>())
}
