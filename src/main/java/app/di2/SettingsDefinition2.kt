/*
 * Creates a fresh AreaAdapter with its no-argument constructor; neither the scope nor the
 * injection parameters are used.
 */
package app.di2

import app.area.select.AreaAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// PURPOSE: Factory definition for AreaAdapter
object SettingsDefinition2 : Function2<Scope, ParametersHolder, AreaAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AreaAdapter = AreaAdapter()
}
