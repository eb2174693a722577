/*
 * Koin definition that builds a CachedCountSourceImpl over the AppPreferences resolved from the
 * current scope.
 */
package app.di2

import app.mapper.CachedCountSourceImpl
import app.preference.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val StickerLocalDefinition = {
    scope: Scope, _: ParametersHolder ->
    CachedCountSourceImpl(scope.get<AppPreferences>())
}
