/*
 * Creates a new RsaKeyHolder with no dependencies; scope and parameters go unused, and whether the
 * instance is shared depends on how it is registered.
 */
package app.di2

import app.network.RsaKeyHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PURPOSE: Singleton definition for RsaKeyHolder.
 */
object MetricsSingleton : Function2<Scope, ParametersHolder, RsaKeyHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RsaKeyHolder = RsaKeyHolder()
}
