/*
 * Koin definition that returns a MentionListAdapter built with no arguments, ignoring the scope
 * and parameters.
 */
package app.di2

import app.mention2.MentionListAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsDefinition : Function2<Scope, ParametersHolder, MentionListAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MentionListAdapter = MentionListAdapter()
}
