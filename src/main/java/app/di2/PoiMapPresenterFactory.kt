/*
 * Builds a CategoryTabAdapter around a callback that arrives as an injection parameter rather than
 * from the scope.
 */
package app.di2

import id.co.velrotro.app.page.main.lifestyle.poi.map.CategoryFilter
import id.co.velrotro.app.page.main.lifestyle.poi.map.CategoryTabAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PoiMapPresenterFactory : Function2<Scope, ParametersHolder, CategoryTabAdapter> {
    override fun invoke(scope: Scope, params: ParametersHolder): CategoryTabAdapter {
        // The first parameter must be a (CategoryFilter) -> Unit; a missing or mismatched one
        // throws.
        val callback = params.component1<(CategoryFilter) -> Unit>()

        return CategoryTabAdapter(callback)
    }
}
