package app.di2

import androidx.fragment.app.Fragment
import explore.LifestylePortalFragment
import explore.PortalPagerAdapter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FragmentFactoryDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, args: ParametersHolder): Any {
        // Expects a Fragment first and a tab array second. A missing or mistyped parameter makes
        // resolution fail.
        val (fragment: Fragment, tabs: Array<LifestylePortalFragment.PortalTab>) = args
        return PortalPagerAdapter(fragment, tabs)
    }
}
