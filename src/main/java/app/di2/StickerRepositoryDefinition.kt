/*
 * Koin definition that builds a StickerRepositoryImpl from the scope's AnnounceStore, StickerApi
 * and AppPreferences, passed by position in that constructor order; parameters are ignored.
 */
package app.di2

import app.data.dao.AnnounceStore
import app.preference.AppPreferences
import id.co.velrotro.app.data.remote.api.StickerApi
import id.co.velrotro.app.repository.StickerRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val StickerRepositoryDefinition = {
    scope: Scope, _: ParametersHolder ->
    StickerRepositoryImpl(
        scope.get<AnnounceStore>(),
        scope.get<StickerApi>(),
        scope.get<AppPreferences>()
    )
}
