/*
 * Koin definition for StickerPacksViewModel. Its single constructor argument is resolved by its
 * declared type from the requesting scope.
 */
package app.di2

import app.sticker2.StickerPacksViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionViewModelDefinition : Function2<Scope, ParametersHolder, StickerPacksViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StickerPacksViewModel = StickerPacksViewModel(scope.get())
}
