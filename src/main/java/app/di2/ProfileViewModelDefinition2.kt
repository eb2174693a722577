/*
 * Koin definition that creates a StickerDetailViewModel from the scope's StickerDownloadService
 * and ignores any parameters passed at call time.
 */
package app.di2

import app.chat2.StickerDownloadService
import sticker.detail.StickerDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ProfileViewModelDefinition2 = {
    scope: Scope, _: ParametersHolder ->
    StickerDetailViewModel(
        scope.get<StickerDownloadService>()
    )
}
