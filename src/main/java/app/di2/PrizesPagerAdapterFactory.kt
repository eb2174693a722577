package app.di2

import androidx.fragment.app.q_2
import belrevo.PrizesPagerAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrizesPagerAdapterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The first parameter must be a q_2, or this throws.
        val fragment = params.component1<q_2>()
        return PrizesPagerAdapter(fragment)
    }
}
