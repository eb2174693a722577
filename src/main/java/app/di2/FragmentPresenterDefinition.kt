/*
 * Koin definition that builds a LifestyleFragmentAdapter around a Fragment the caller passes as
 * the first parameter.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.lifestyle.explore.LifestyleFragmentAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FragmentPresenterDefinition = {
    _: Scope, params: ParametersHolder ->
    val fragment = params.component1<Fragment>()
    LifestyleFragmentAdapter(fragment)
}
