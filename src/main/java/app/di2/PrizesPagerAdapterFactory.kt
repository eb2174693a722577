package app.di2

import androidx.fragment.app.FragmentActivity
import belrevo.PrizesPagerAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrizesPagerAdapterFactory : Function2<Scope, ParametersHolder, PrizesPagerAdapter> {
    override fun invoke(scope: Scope, params: ParametersHolder): PrizesPagerAdapter {
        // The first parameter must be a FragmentActivity, or this throws.
        val fragment = params.component1<FragmentActivity>()
        return PrizesPagerAdapter(fragment)
    }
}
