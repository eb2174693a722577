/*
 * Koin definition producing an AutoPlayState from its no-argument constructor, independent of the
 * scope and parameters.
 */
package app.di2

import app.video.AutoPlayState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IoDefinition : Function2<Scope, ParametersHolder, AutoPlayState> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AutoPlayState = AutoPlayState()
}
