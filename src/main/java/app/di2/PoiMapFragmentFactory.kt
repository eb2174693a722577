package app.di2

import androidx.fragment.app.FragmentActivity
import id.co.velrotro.app.page.main.lifestyle.poi.map.CategoryPagerAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PoiMapFragmentFactory : Function2<Scope, ParametersHolder, CategoryPagerAdapter> {
    override fun invoke(scope: Scope, params: ParametersHolder): CategoryPagerAdapter {
        // The first injection parameter must be a FragmentActivity; a missing or mismatched parameter throws.
        val fragment = params.component1<FragmentActivity>()
        return CategoryPagerAdapter(fragment)
    }
}
