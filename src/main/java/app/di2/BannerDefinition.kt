/*
 * Builds a DataHolder for Koin from the SettingsStore resolved in the calling scope, chosen by the
 * variable's declared type; injection parameters are not read.
 */
package app.di2

import app.chat2.DataHolder
import app.repository.SettingsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// PURPOSE: Factory definition for DataHolder
object BannerDefinition : Function2<Scope, ParametersHolder, DataHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataHolder {
        val settingsStore: SettingsStore = scope.get()
        return DataHolder(settingsStore)
    }
}
