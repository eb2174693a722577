/*
 * Wraps the Api resolved from the calling Koin scope in a new PointsRepositoryImpl and ignores any
 * passed parameters.
 */
package app.di2

import app.mapper.PointsRepositoryImpl
import id.co.velrotro.app.data.remote.api.Api
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object ApiRepositoryDefinition : Lambda<PointsRepositoryImpl>(2), Function2<Scope, a_2, PointsRepositoryImpl> {
    override fun invoke(scope: Scope, params: a_2): PointsRepositoryImpl {
        return PointsRepositoryImpl(scope.get<Api>())
    }
}
