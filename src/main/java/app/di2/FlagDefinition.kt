/*
 * Koin definition for SearchAdapter. It passes the caller's first injection parameter as the sole
 * constructor argument.
 */
package app.di2

import app.search.SearchAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FlagDefinition : Function2<Scope, ParametersHolder, SearchAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchAdapter = SearchAdapter(parameters.component1())
}
