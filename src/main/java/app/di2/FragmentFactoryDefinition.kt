/*
 * Koin definition that builds a PortalPagerAdapter purely from caller-supplied parameters, without
 * resolving anything from the scope.
 */
package app.di2

import androidx.fragment.app.Fragment
import explore.LifestylePortalFragment
import explore.PortalPagerAdapter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FragmentFactoryDefinition : Lambda<PortalPagerAdapter>(2), Function2<Scope, ParametersHolder, PortalPagerAdapter> {
    override fun invoke(factory: Scope, args: ParametersHolder): PortalPagerAdapter {
        // Callers must pass the Fragment and then the PortalTab array; a different order or type
        // fails here.
        val (fragment: Fragment, tabs: Array<LifestylePortalFragment.PortalTab>) = args
        return PortalPagerAdapter(fragment, tabs)
    }
}
