/*
 * Builds a GeoUseCase around the GeoApi resolved from the Koin scope and ignores the passed
 * parameters.
 */
package app.di2

import app.chat2.GeoUseCase
import app.repository.GeoApi
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object TransactionFactoryDefinition : Lambda<GeoUseCase>(2), Function2<Scope, a_2, GeoUseCase> {
    override fun invoke(scope: Scope, params: a_2): GeoUseCase {
        return GeoUseCase(scope.get<GeoApi>())
    }
}
